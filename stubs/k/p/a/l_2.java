// Adapter: short name for kotlin.jvm.functions.Function1 returning Unit; i(o) is the body, invoke(o) hands on to it
package k.p.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Unit> {
    Object i(Object o);

    @Override
    default Unit invoke(Object o) {
        i(o);
        return Unit.INSTANCE;
    }
}
