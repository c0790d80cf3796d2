// Stand-in for AdMob's internal client registry under its short name (Google Mobile Ads is not served): jr.f.b is the
// client handed to cr.
package c.e.b.b.e.a;

public class jr {
    public static final jr f = new jr();

    public final Object b = new Object();
}
