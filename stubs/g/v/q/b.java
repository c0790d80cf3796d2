// Adapter: short name for androidx.room.util.DBUtil, hands on to the real class
package g.v.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import g.v.h_2;
import g.v.j_2;

public final class b {
    private b() {
    }

    public static Cursor c(h_2 database, j_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database, query.a, maybeCopy, signal);
    }
}
