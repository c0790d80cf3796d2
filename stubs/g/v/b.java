// Adapter: short name for androidx.room.EntityDeletionOrUpdateAdapter, hands on to the real class
package g.v;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import g.x.a.f.f;

public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(h_2 database) {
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

    public final int e(T entity) {
        return handle(entity);
    }
}
