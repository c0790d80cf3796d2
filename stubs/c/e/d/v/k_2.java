// Stand-in for FirebaseRemoteConfig (not served): the executor, caches and handlers its callers read.
package c.e.d.v;

import c.e.d.v.r.e;
import c.e.d.v.r.l_2;
import c.e.d.v.r.m_2;
import c.e.d.v.r.n;

import java.util.concurrent.Executor;

public class k_2 {
    public final Executor b;
    // Fetched (not yet active), active and default config caches
    public final e c;
    public final e d;
    public final e e;
    public final l_2 f;
    public final m_2 g;
    public final n h;

    public k_2(Executor executor, e fetched, e activated, e defaults, l_2 fetchHandler, m_2 getHandler,
               n metadata) {
        this.b = executor;
        this.c = fetched;
        this.d = activated;
        this.e = defaults;
        this.f = fetchHandler;
        this.g = getHandler;
        this.h = metadata;
    }
}
