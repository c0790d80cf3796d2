// Adapter: short name for the TedPermission request builder (a_4 listener, c_4 denied message, b permissions, a() = check),
// hands on to com.gun0912.tedpermission.normal.TedPermission
package c.f.a;

import android.content.Context;

import com.gun0912.tedpermission.normal.TedPermission;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

public final class c_2 {
    public b a_4;
    public String c_4;
    public String[] b;

    private c_2() {
    }

    public static c_2 b(Context context) {
        // The real library reads its Context from its provider; fill it in if the provider has not run.
        if (TedPermissionProvider.context == null && context != null) {
            TedPermissionProvider.context = context.getApplicationContext();
        }
        return new c_2();
    }

    public void a() {
        TedPermission.create()
                .setPermissionListener(a_4)
                .setDeniedMessage(c_4)
                .setPermissions(b)
                .check();
    }
}
