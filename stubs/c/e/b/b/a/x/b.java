// Stand-in for AdMob's InitializationStatus under its short name (Google Mobile Ads is not served): a() adapter map.
package c.e.b.b.a.x;

import java.util.Map;

public class b {
    private final Map<String, a> statuses;

    public b(Map<String, a> statuses) {
        this.statuses = statuses;
    }

    public Map<String, a> a() {
        return statuses;
    }
}
