// Adapter: short name for the paging differ of l0 (PagingDataAdapter); c_4.a(position) hands on to getItem
package g.a;

public final class d<T> {
    public boolean b;
    public final Items<T> c_4;

    d(l0 adapter) {
        this.c_4 = new Items<>(adapter);
    }

    public static final class Items<T> {
        private final l0 adapter;

        Items(l0 adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public T a(int position) {
            return (T) adapter.item(position);
        }
    }
}
