// Stand-in for CameraX's future chain (CameraX is not served on Maven Central): a future that is
// already done with its value; its field j is the future that callers add listeners to.
package b.d.b.n3.d2.k;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class e_2<V> implements ListenableFuture<V> {
    public final a<V> j;

    public e_2(V value) {
        j = new a<V>(value);
    }

    /** A done future: listeners run at once on their executor. */
    public static class a<V> {
        final V value;

        a(V value) {
            this.value = value;
        }

        public void j(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        j.j(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() {
        return j.value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return j.value;
    }
}
