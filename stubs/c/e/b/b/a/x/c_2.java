// Stand-in for AdMob's OnInitializationCompleteListener under its short name (Google Mobile Ads is not served).
package c.e.b.b.a.x;

public interface c_2 {
    void a(b initializationStatus);
}
