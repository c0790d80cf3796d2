// Stand-in for AdMob's AdapterStatus under its short name (Google Mobile Ads is not served): a() description, b() latency.
package c.e.b.b.a.x;

public class a {
    private final String description;
    private final int latency;

    public a(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String a() {
        return description;
    }

    public int b() {
        return latency;
    }
}
