// Stand-in for AdMob's internal loader handle under its short name (Google Mobile Ads is not served): a0 runs the load.
package c.e.b.b.e.a;

public class iu {
    private final ju loader;

    public iu(ju loader) {
        this.loader = loader;
    }

    public void a0(ut request) {
        loader.load(request);
    }
}
