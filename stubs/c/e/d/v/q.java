// Stand-in for Firebase's RemoteConfigComponent (not served): builds the default FirebaseRemoteConfig
// once, with in-memory fetched/active/default caches and direct executors (tasks complete on the
// thread that starts them).
package c.e.d.v;

import c.e.d.v.r.e;
import c.e.d.v.r.l_2;
import c.e.d.v.r.m_2;
import c.e.d.v.r.n;

import java.util.concurrent.Executor;

public class q {
    private k_2 defaultConfig;

    // getDefault
    public synchronized k_2 c() {
        if (defaultConfig == null) {
            Executor executor = Runnable::run;
            e fetched = new e();
            e activated = new e();
            e defaults = new e();
            n metadata = new n();
            l_2 fetchHandler = new l_2(executor, fetched, metadata);
            m_2 getHandler = new m_2(executor, activated, defaults);
            defaultConfig = new k_2(executor, fetched, activated, defaults, fetchHandler, getHandler, metadata);
        }
        return defaultConfig;
    }
}
