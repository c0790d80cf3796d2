// Adapter: merged short-name statics (Room builder, CursorUtil, null check, MobileAds init), hand on to the real classes
package g.u;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.util.CursorUtil;

import com.google.android.gms.ads.MobileAds;

import g.v.h_2;

import java.util.Objects;

public final class a {
    private a() {
    }

    public static h_2.a A(Context context, Class<? extends h_2> databaseClass, String name) {
        return new h_2.a(Room.databaseBuilder(context, databaseClass, name));
    }

    public static int E(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    public static <T> T i(T reference, String message) {
        return Objects.requireNonNull(reference, message);
    }

    public static void O(Context context, c.e.b.b.a.x.c_2 listener) {
        MobileAds.initialize(context, listener);
    }
}
