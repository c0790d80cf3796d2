// Adapter: short name for androidx.room.EntityInsertionAdapter, hands on to the real class
package g.v;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import g.x.a.f.f;

public abstract class c_2<T> extends EntityInsertionAdapter<T> {
    public c_2(h_2 database) {
        super(database);
    }

    public abstract void d(f statement, Object entity);

    public abstract String b();

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        d(new f(statement), entity);
    }

    @Override
    protected final String createQuery() {
        return b();
    }

    public final void f(T[] entities) {
        insert(entities);
    }
}
