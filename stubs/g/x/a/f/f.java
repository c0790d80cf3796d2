// Adapter: short name for the framework SQLite statement, wraps the real androidx.sqlite SupportSQLiteStatement
package g.x.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f {
    public final SupportSQLiteStatement o;

    public f(SupportSQLiteStatement statement) {
        this.o = statement;
    }

    public int a() {
        return o.executeUpdateDelete();
    }
}
