// Adapter: short name for androidx.room.paging.LimitOffsetDataSource, hands on to the real class
package g.v.p;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetDataSource;

import g.v.h_2;
import g.v.j_2;

import java.util.List;

public abstract class a<T> extends LimitOffsetDataSource<T> {
    protected a(h_2 database, j_2 query, boolean inTransaction, String... tables) {
        super(database, query.a, inTransaction, tables);
    }

    public abstract List<T> e(Cursor cursor);

    @Override
    protected final List<T> convertRows(Cursor cursor) {
        return e(cursor);
    }
}
