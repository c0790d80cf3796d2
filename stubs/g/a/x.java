// Adapter: short name for androidx.paging.Pager, builds a real Pager and keeps its flow in c_4
package g.a;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import androidx.paging.RemoteMediator;

import kotlinx.coroutines.flow.Flow;

public final class x<K, V> {
    // Raw, because callers create x with `new x<>(...)` as a receiver, where V cannot be inferred;
    // it holds a Flow<PagingData<V>>.
    public final Flow c_4;

    @SuppressWarnings("unchecked")
    public x(k.p.a.a pagingSourceFactory, Object initialKey, PagingConfig config, Object remoteMediator) {
        Pager<K, V> pager = new Pager<>(config, (K) initialKey, (RemoteMediator<K, V>) remoteMediator,
                () -> (PagingSource<K, V>) pagingSourceFactory.c());
        this.c_4 = pager.getFlow();
    }
}
