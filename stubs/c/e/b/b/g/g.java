// Stand-in for Google Play services' SuccessContinuation (not served): called with the result of a
// successful task and returns the next task.
package c.e.b.b.g;

public interface g<T, R> {
    h_2<R> a(T result) throws Exception;
}
