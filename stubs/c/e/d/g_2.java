// Stand-in for FirebaseApp (not served): the default app of the process, created on first use,
// with the registry of its components (remote config, crashlytics).
package c.e.d;

import c.e.d.l.n;
import c.e.d.m.i_2;
import c.e.d.v.q;

public class g_2 {
    private static g_2 defaultApp;

    public final n d = new n();

    private g_2() {
        d.register(q.class, q::new);
        d.register(i_2.class, i_2::new);
    }

    // getInstance
    public static synchronized g_2 b() {
        if (defaultApp == null) {
            defaultApp = new g_2();
        }
        return defaultApp;
    }

    // checkNotDeleted: this stand-in app cannot be deleted, so there is nothing to reject.
    public void a() {
    }
}
