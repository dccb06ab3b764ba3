/**
 * Stand-in for Play services' task (shrunken name c.d.b.b.j.z): completes once with a result or an
 * exception. Listeners added after completion run at once through their executor.
 */
package c.d.b.b.j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once, under the lock, with a result or an exception; listeners added before then wait
 * in a list that finish runs after releasing the lock, and later ones go straight to their
 * executor, reading the outcome when they run.
 */
public class z<T> {

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public z() {
    }

    /** Adds a success listener. */
    public z<T> c(Executor executor, final e_2 listener) {
        addListener(executor, new Runnable() {
            @Override
            public void run() {
                T value;
                synchronized (lock) {
                    if (exception != null) {
                        return;
                    }
                    value = result;
                }
                listener.a(value);
            }
        });
        return this;
    }

    /** Adds a failure listener. */
    public z<T> b(Executor executor, final d_2 listener) {
        addListener(executor, new Runnable() {
            @Override
            public void run() {
                Exception failure;
                synchronized (lock) {
                    failure = exception;
                }
                if (failure != null) {
                    listener.d(failure);
                }
            }
        });
        return this;
    }

    /** Completes the task with a result. */
    public void setResult(T result) {
        finish(result, null);
    }

    /** Completes the task with a failure. */
    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void addListener(final Executor executor, final Runnable listener) {
        synchronized (lock) {
            if (!complete) {
                pending.add(new Runnable() {
                    @Override
                    public void run() {
                        executor.execute(listener);
                    }
                });
                return;
            }
        }
        executor.execute(listener);
    }

    private void finish(T result, Exception exception) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }
}
