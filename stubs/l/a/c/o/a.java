// Adapter: short name for org.koin.core.scope.Scope, wraps the real scope handed in by the Koin definition
package l.a.c.o;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class a {
    private final Scope scope;

    public a(Scope scope) {
        this.scope = scope;
    }

    public Object b(KClass<?> c, Qualifier q, Function0<? extends ParametersHolder> params) {
        return scope.get(c, q, params);
    }
}
