// Adapter: holder of the short name g_2.b for androidx.paging.DataSource.Factory, hands on to the real class
package g.a;

import androidx.paging.DataSource;

public final class g_2 {
    private g_2() {
    }

    public abstract static class b<K, V> extends DataSource.Factory<K, V> {
    }
}
