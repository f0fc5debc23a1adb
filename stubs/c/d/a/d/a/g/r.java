// Stand-in for Play Core's own Task (Play Core 1.x is not served on Maven Central): completes
// once, and calls each listener when it completes, or at once if it already has.
package c.d.a.d.a.g;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    private final List<a_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Whether the task completed successfully. */
    public synchronized boolean c() {
        return complete && exception == null;
    }

    /** The result; throws if the task is not complete or failed. */
    public synchronized T b() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Fails the task with the exception; returns false if it was already complete. */
    public boolean d(Exception e) {
        List<a_2<T>> toCall;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (a_2<T> listener : toCall) {
            listener.a(this);
        }
        return true;
    }

    /** Adds a completion listener; called at once if the task is already complete. */
    public r<T> a(a_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.a(this);
        return this;
    }
}
