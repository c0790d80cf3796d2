// Stand-in for AdMob's internal AdRequest under its short name (Google Mobile Ads is not served).
package c.e.b.b.e.a;

public class ut {
    public ut(tt builder) {
    }
}
