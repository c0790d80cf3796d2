// Stand-in for FirebaseRemoteConfig's activate() continuation (not served): makes the fetched
// config the active one when it is newer than the active one, and gives Task<Boolean> = whether
// it did.
package c.e.d.v;

import c.e.b.b.g.g;
import c.e.b.b.g.h_2;
import c.e.d.v.r.m_2;

public class d implements g<Void, Boolean> {
    private final k_2 remoteConfig;

    public d(k_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public h_2<Boolean> a(Void unused) {
        c.e.d.v.r.k_2 fetched = m_2.a(remoteConfig.c);
        if (fetched == null) {
            return c.e.b.b.b.l.a.d(false);
        }
        c.e.d.v.r.k_2 active = m_2.a(remoteConfig.d);
        if (active != null && fetched.c.equals(active.c)) {
            // Already active
            return c.e.b.b.b.l.a.d(false);
        }
        return remoteConfig.d.c(fetched).n(remoteConfig.b, stored -> {
            remoteConfig.c.a();
            return c.e.b.b.b.l.a.d(true);
        });
    }
}
