// Adapter: short name for the timber.log.Timber facade; d logs untagged, a(tag) gives a tagged tree
package m.a;

public final class a {
    public static final b d = new b(null);

    private a() {
    }

    public static b a(String tag) {
        return new b(tag);
    }
}
