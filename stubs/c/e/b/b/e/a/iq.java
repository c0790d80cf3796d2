// Stand-in for AdMob's internal request mapper under its short name (Google Mobile Ads is not served): static a is the
// instance, a(context, request) gives the request to load.
package c.e.b.b.e.a;

import android.content.Context;

public class iq {
    public static final iq a = new iq();

    public ut a(Context context, ut request) {
        return request;
    }
}
