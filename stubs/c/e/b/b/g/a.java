// Stand-in for Google Play services' Continuation (not served): called with the finished task.
package c.e.b.b.g;

public interface a<T, R> {
    R a(h_2<T> task) throws Exception;
}
