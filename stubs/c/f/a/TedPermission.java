// Adapter: the old TedPermission.with(context) builder API, hands on to com.gun0912.tedpermission.normal.TedPermission
package c.f.a;

import android.content.Context;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

public final class TedPermission {
    public PermissionListener listener;
    public String denyMessage;
    public String[] permissions;

    private TedPermission() {
    }

    public static TedPermission with(Context context) {
        // The real library reads its Context from its provider; fill it in if the provider has not run.
        if (TedPermissionProvider.context == null && context != null) {
            TedPermissionProvider.context = context.getApplicationContext();
        }
        return new TedPermission();
    }

    public void check() {
        com.gun0912.tedpermission.normal.TedPermission.create()
                .setPermissionListener(listener)
                .setDeniedMessage(denyMessage)
                .setPermissions(permissions)
                .check();
    }
}
