// Stand-in for AdMob's internal AdLoader-builder creator under its short name (Google Mobile Ads is not served):
// d(context, false) gives the builder (as).
package c.e.b.b.e.a;

import android.content.Context;

public class cr {
    private final String adUnitId;

    public cr(Object clientApi, Context context, String adUnitId, y50 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new as(context, adUnitId);
    }
}
