// Stand-in for Google Play services' statics under this short name (not served): Tasks.call,
// Tasks.forResult and the ads SDK's error logging.
package c.e.b.b.b.l;

import android.util.Log;

import c.e.b.b.g.h_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class a {
    private a() {
    }

    // Tasks.call: runs callable on executor; the task holds its result or what it threw.
    public static <T> h_2<T> b(Executor executor, Callable<T> callable) {
        if (executor == null || callable == null) {
            throw new NullPointerException("Executor and Callable must not be null");
        }
        h_2<T> task = new h_2<>();
        executor.execute(() -> {
            T value;
            try {
                value = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    // Tasks.forResult
    public static <T> h_2<T> d(T value) {
        h_2<T> task = new h_2<>();
        task.setResult(value);
        return task;
    }

    public static void y3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void h3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
