// Stand-in for AdMob's internal AdRequest builder under its short name (Google Mobile Ads is not served): d holds the
// test device ids.
package c.e.b.b.e.a;

import java.util.HashSet;

public class tt {
    public final HashSet<String> d = new HashSet<>();
}
