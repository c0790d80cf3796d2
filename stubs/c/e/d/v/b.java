// Stand-in for FirebaseRemoteConfig's fetch() success continuation (not served): drops the fetch
// result and gives a Task<Void>.
package c.e.d.v;

import c.e.b.b.g.g;
import c.e.b.b.g.h_2;

public class b implements g<c.e.d.v.r.k_2, Void> {
    public static final b a_4 = new b();

    @Override
    public h_2<Void> a(c.e.d.v.r.k_2 fetchResult) {
        return c.e.b.b.b.l.a.d(null);
    }
}
