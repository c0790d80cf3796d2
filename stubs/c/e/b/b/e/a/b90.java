// Stand-in for AdMob's internal native ad image under its short name (Google Mobile Ads is not served): b_3 is the drawable.
package c.e.b.b.e.a;

import android.graphics.drawable.Drawable;

public class b90 {
    public final Drawable b_3;

    public b90(Drawable drawable) {
        this.b_3 = drawable;
    }
}
