// Adapter: short name for com.gun0912.tedpermission.PermissionListener (a = granted, b = denied), handed to the real library
package c.f.a;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

public interface b extends PermissionListener {
    void a();

    void b(List<String> deniedPermissions);

    @Override
    default void onPermissionGranted() {
        a();
    }

    @Override
    default void onPermissionDenied(List<String> deniedPermissions) {
        b(deniedPermissions);
    }
}
