// Stand-in for kotlin.jvm.internal.Lambda (base of the compiled function classes); it does not extend Lambda<R>,
// because subclasses implement Function0<Unit>/Function1<Object, Unit> or Function2<Object, Object, Object> and
// javac forbids inheriting kotlin.Function with two different type arguments.
package k.p.b;

public abstract class k_2 {
    public k_2(int arity) {
    }
}
