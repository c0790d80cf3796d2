// Stand-in for Google Play services' OnCompleteListener (not served): called once the task completes.
package c.e.b.b.g;

public interface c_2<T> {
    void a(h_2<T> task);
}
