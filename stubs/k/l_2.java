// Adapter: short name for kotlin.Unit; a is the real Unit.INSTANCE
package k;

import kotlin.Unit;

public final class l_2 {
    public static final Unit a = Unit.INSTANCE;

    private l_2() {
    }
}
