// Stand-in for Firebase Remote Config's ConfigCacheClient (not served): holds one config container
// in memory (the real client also keeps it in a file).
package c.e.d.v.r;

import c.e.b.b.g.h_2;

public class e {
    private k_2 container;

    // get: the stored container, or null when there is none
    public synchronized h_2<k_2> b() {
        return c.e.b.b.b.l.a.d(container);
    }

    // put
    public h_2<k_2> c(k_2 newContainer) {
        synchronized (this) {
            container = newContainer;
        }
        return c.e.b.b.b.l.a.d(newContainer);
    }

    // clear
    public synchronized void a() {
        container = null;
    }
}
