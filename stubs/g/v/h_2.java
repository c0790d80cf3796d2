// Adapter: short name for androidx.room.RoomDatabase (and its Builder as h_2.a), hands on to the real Room classes
package g.v;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public abstract class h_2 extends RoomDatabase {
    public final Tracker e = new Tracker(this);

    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void m() {
        setTransactionSuccessful();
    }

    public void g() {
        endTransaction();
    }

    /** Short name for the database's InvalidationTracker; looked up on each call. */
    public static final class Tracker {
        private final h_2 database;

        Tracker(h_2 database) {
            this.database = database;
        }

        public <T> LiveData<T> b(String[] tables, boolean inTransaction, Callable<T> computeFunction) {
            return database.getInvalidationTracker().createLiveData(tables, inTransaction, computeFunction);
        }
    }

    /** Builder wrapper: the flags are applied to the real Room builder in b(). */
    public static class a {
        private final RoomDatabase.Builder<? extends h_2> builder;
        public boolean h;
        public boolean i = true;
        public boolean j;

        public a(RoomDatabase.Builder<? extends h_2> builder) {
            this.builder = builder;
        }

        public h_2 b() {
            if (h) {
                builder.allowMainThreadQueries();
            }
            // Downgrade first: Room's fallbackToDestructiveMigrationOnDowngrade() sets requireMigration back to true.
            if (j) {
                builder.fallbackToDestructiveMigrationOnDowngrade();
            }
            if (!i) {
                builder.fallbackToDestructiveMigration();
            }
            return builder.build();
        }
    }
}
