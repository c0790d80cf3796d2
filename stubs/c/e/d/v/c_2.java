// Stand-in for FirebaseRemoteConfig's setDefaultsAsync success continuation (not served): drops the
// stored defaults container and gives a Task<Void>.
package c.e.d.v;

import c.e.b.b.g.g;
import c.e.b.b.g.h_2;

public class c_2 implements g<c.e.d.v.r.k_2, Void> {
    public static final c_2 a_4 = new c_2();

    @Override
    public h_2<Void> a(c.e.d.v.r.k_2 storedDefaults) {
        return c.e.b.b.b.l.a.d(null);
    }
}
