// Adapter: short name for androidx.paging.PagingDataAdapter, hands on to the real class
package g.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.paging.PagingDataAdapter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class l0 extends PagingDataAdapter<Object, RecyclerView.ViewHolder> {
    // Raw, so subclasses can read it as a d<TheirItem>.
    public final d d = new d<>(this);

    /** Null dispatchers take PagingDataAdapter's defaults (main and default); mask only marks them. */
    @SuppressWarnings("unchecked")
    public l0(DiffUtil.ItemCallback diffCallback, CoroutineDispatcher mainDispatcher,
              CoroutineDispatcher workerDispatcher, int mask) {
        super((DiffUtil.ItemCallback<Object>) diffCallback,
                mainDispatcher != null ? mainDispatcher : Dispatchers.getMain(),
                workerDispatcher != null ? workerDispatcher : Dispatchers.getDefault());
    }

    public abstract RecyclerView.ViewHolder h(ViewGroup parent, int viewType);

    public abstract void g(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return h(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        g(holder, position);
    }

    /** getItem is protected, so d reads items through this. */
    final Object item(int position) {
        return getItem(position);
    }
}
