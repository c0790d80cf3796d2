// Adapter: short name for androidx.room.RoomSQLiteQuery, hands on to the real class
package g.v;

import androidx.room.RoomSQLiteQuery;

public final class j_2 {
    public final RoomSQLiteQuery a;

    private j_2(RoomSQLiteQuery query) {
        this.a = query;
    }

    public static j_2 c(String sql, int argCount) {
        return new j_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void m() {
        a.release();
    }
}
