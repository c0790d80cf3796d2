// Stand-in for Google Play services' Task (not served): a result or failure that completes once;
// continuations and listeners added before completion run when it completes, later ones at once.
package c.e.b.b.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class h_2<T> {
    // Used where the real API runs callbacks on the main thread: here they run on the thread that
    // completes the task (or, if it is already complete, on the calling thread).
    private static final Executor DIRECT = Runnable::run;

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception failure) {
        if (failure == null) {
            throw new NullPointerException("Exception must not be null");
        }
        finish(null, failure);
    }

    private void finish(T value, Exception failure) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : waiting) {
            action.run();
        }
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                pending.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    // Completes next like the task that step returns, or with what step throws.
    private static <R> void chain(h_2<R> next, Callable<h_2<R>> step) {
        try {
            h_2<R> inner = step.call();
            if (inner == null) {
                next.setException(new NullPointerException("Continuation returned null"));
            } else {
                inner.forwardTo(next);
            }
        } catch (Exception e) {
            next.setException(e);
        }
    }

    // Completes target the same way this task completes.
    private void forwardTo(h_2<T> target) {
        whenComplete(DIRECT, () -> {
            if (exception != null) {
                target.setException(exception);
            } else {
                target.setResult(result);
            }
        });
    }

    // continueWithTask: runs on executor with this task whatever its outcome; the returned task
    // completes like the task the continuation returns (or fails with what it throws).
    public <R> h_2<R> g(Executor executor, a<T, h_2<R>> continuation) {
        h_2<R> next = new h_2<>();
        whenComplete(executor, () -> chain(next, () -> continuation.a(this)));
        return next;
    }

    // onSuccessTask
    public <R> h_2<R> m(g<? super T, R> continuation) {
        return n(DIRECT, continuation);
    }

    // onSuccessTask on executor: a failure of this task is passed on without calling continuation.
    public <R> h_2<R> n(Executor executor, g<? super T, R> continuation) {
        h_2<R> next = new h_2<>();
        whenComplete(executor, () -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            chain(next, () -> continuation.a(result));
        });
        return next;
    }

    // addOnCompleteListener
    public h_2<T> b(c_2<T> listener) {
        whenComplete(DIRECT, () -> listener.a(this));
        return this;
    }
}
