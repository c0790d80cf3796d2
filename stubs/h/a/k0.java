// Adapter: short name for kotlinx.coroutines.Dispatchers; b_3 is Dispatchers.IO
package h.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class k0 {
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();

    private k0() {
    }
}
