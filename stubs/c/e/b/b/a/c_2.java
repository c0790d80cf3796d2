// Stand-in for AdMob's AdListener under its short name (Google Mobile Ads is not served): c(error) failed to load,
// e() loaded, H() clicked.
package c.e.b.b.a;

public abstract class c_2 {
    public void c(m_2 error) {
    }

    public void e() {
    }

    public void H() {
    }
}
