// Adapter: short name for kotlin.jvm.functions.Function0 returning Unit; c() is the body, invoke() hands on to it
package k.p.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface a extends Function0<Unit> {
    Object c();

    @Override
    default Unit invoke() {
        c();
        return Unit.INSTANCE;
    }
}
