// Adapter: short name for androidx.room.SharedSQLiteStatement, same logic over RoomDatabase.compileStatement with public fields
package g.v;

import g.x.a.f.f;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class m_2 {
    public final AtomicBoolean a_4 = new AtomicBoolean(false);
    private final h_2 database;
    public volatile f c;

    public m_2(h_2 database) {
        this.database = database;
    }

    public abstract String b();

    public f a() {
        database.assertNotMainThread();
        // The cached statement is handed out only while no one else holds it.
        if (a_4.compareAndSet(false, true)) {
            if (c == null) {
                c = new f(database.compileStatement(b()));
            }
            return c;
        }
        return new f(database.compileStatement(b()));
    }

    public void c(f statement) {
        if (statement == c) {
            a_4.set(false);
        }
    }
}
