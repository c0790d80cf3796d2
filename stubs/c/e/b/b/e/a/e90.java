// Stand-in for AdMob's internal native-ad-loaded listener wrapper under its short name (Google Mobile Ads is not served).
package c.e.b.b.e.a;

import c.e.b.b.a.b0.b;

public class e90 {
    public final b.c_2 a;

    public e90(b.c_2 listener) {
        this.a = listener;
    }
}
