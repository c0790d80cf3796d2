// Stand-in for AdMob's internal AdListener wrapper under its short name (Google Mobile Ads is not served).
package c.e.b.b.e.a;

import c.e.b.b.a.c_2;

public class aq {
    public final c_2 a;

    public aq(c_2 listener) {
        this.a = listener;
    }
}
