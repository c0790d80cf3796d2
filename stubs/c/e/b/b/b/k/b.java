// Stand-in for Google Play services' BiConsumer as used by Firebase Remote Config (not served): a
// listener told which key was read from which active config container.
package c.e.b.b.b.k;

public interface b {
    void a(String key, c.e.d.v.r.k_2 container);
}
