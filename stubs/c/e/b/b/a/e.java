// Stand-in for AdMob's AdLoader under its short name (Google Mobile Ads is not served): callers load with
// c_4.a0(a_4.a(b, request)).
package c.e.b.b.a;

import android.content.Context;

import c.e.b.b.e.a.iq;
import c.e.b.b.e.a.iu;

public class e {
    public final iq a_4;
    public final Context b;
    public final iu c_4;

    public e(Context context, iu loader, iq requestMapper) {
        this.b = context;
        this.c_4 = loader;
        this.a_4 = requestMapper;
    }
}
