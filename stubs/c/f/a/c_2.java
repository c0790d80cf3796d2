// Adapter: short name for the TedPermission request builder (a_4 listener, c_4 denied message, b permissions, a() = check),
// hands on to the c.f.a.TedPermission adapter
package c.f.a;

import android.content.Context;

public final class c_2 {
    public b a_4;
    public String c_4;
    public String[] b;
    private final TedPermission request;

    private c_2(TedPermission request) {
        this.request = request;
    }

    public static c_2 b(Context context) {
        return new c_2(TedPermission.with(context));
    }

    public void a() {
        request.listener = a_4;
        request.denyMessage = c_4;
        request.permissions = b;
        request.check();
    }
}
