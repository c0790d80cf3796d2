// Adapter: short name for DataSource.Factory.asPagingSourceFactory(dispatcher), hands on to the real paging class
package g.a;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class i_2<K, V> {
    private final DataSource.Factory<K, V> factory;
    private final CoroutineDispatcher fetchDispatcher;

    public i_2(DataSource.Factory<K, V> factory, CoroutineDispatcher fetchDispatcher) {
        this.factory = factory;
        this.fetchDispatcher = fetchDispatcher;
    }

    public PagingSource<K, V> c() {
        return factory.asPagingSourceFactory(fetchDispatcher).invoke();
    }
}
