// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (not served): the active and
// default caches a value is read from, and the listeners told about reads of active values.
package c.e.d.v.r;

import c.e.b.b.g.h_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class m_2 {
    public final Set<c.e.b.b.b.k.b> a = new HashSet<>();
    public final Executor b;
    // Active config cache
    public final e c_4;
    // Default config cache
    public final e d;

    public m_2(Executor executor, e activatedCache, e defaultsCache) {
        this.b = executor;
        this.c_4 = activatedCache;
        this.d = defaultsCache;
    }

    // The container stored in cacheClient, or null when there is none or it cannot be read
    public static k_2 a(e cacheClient) {
        h_2<k_2> task = cacheClient.b();
        return task.isSuccessful() ? task.getResult() : null;
    }
}
