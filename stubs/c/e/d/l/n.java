// Stand-in for Firebase's component registry (ComponentRuntime, not served): hands out one lazily
// built instance per registered component class, or null for a class that is not registered.
package c.e.d.l;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class n {
    private final Map<Class<?>, Supplier<?>> factories = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized <T> void register(Class<T> type, Supplier<? extends T> factory) {
        factories.put(type, factory);
    }

    public synchronized <T> T a(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            Supplier<?> factory = factories.get(type);
            if (factory == null) {
                return null;
            }
            instance = factory.get();
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
