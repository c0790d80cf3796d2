// Adapter: short name for kotlin.jvm.functions.Function2; h(a, b) is the body, invoke(a, b) hands on to it
package k.p.a;

import kotlin.jvm.functions.Function2;

public interface p extends Function2<Object, Object, Object> {
    Object h(Object a, Object b);

    @Override
    default Object invoke(Object a, Object b) {
        return h(a, b);
    }
}
