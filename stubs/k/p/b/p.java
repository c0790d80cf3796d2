// Adapter: short name for kotlin.jvm.internal.Reflection, hands on to the real class
package k.p.b;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class p {
    private p() {
    }

    public static KClass a(Class c) {
        return Reflection.getOrCreateKotlinClass(c);
    }
}
