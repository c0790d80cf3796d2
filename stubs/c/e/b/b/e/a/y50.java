// Stand-in for AdMob's internal mediation adapter creator under its short name (Google Mobile Ads is not served).
package c.e.b.b.e.a;

public class y50 {
}
