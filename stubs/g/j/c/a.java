// Adapter: short name for androidx.core.content.ContextCompat; a is checkSelfPermission
package g.j.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
