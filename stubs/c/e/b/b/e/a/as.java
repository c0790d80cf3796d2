// Stand-in for AdMob's internal AdLoader builder under its short name (Google Mobile Ads is not served):
// S0 native listener, c1 ad listener, U1 native options, b() builds the loader.
package c.e.b.b.e.a;

import android.content.Context;

public class as extends ju {
    public as(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void S0(e90 listener) {
        nativeListener = listener;
    }

    public void c1(aq listener) {
        adListener = listener;
    }

    public void U1(sx options) {
    }

    public iu b() {
        return new iu(this);
    }
}
