/*
 * Exposes a scheduled task as a resolvable future. The constructor hands the supplier a Completer
 * that resolves this future, then keeps the ScheduledFuture the supplier returns as the delegate.
 * Delay and ordering queries go to that delegate, and completing this future in any way cancels
 * it.
 */
package app.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ScheduledResolvableFuture extends AbstractResolvableFuture implements ScheduledFuture {

    public final ScheduledFuture delegate;

    public ScheduledResolvableFuture(FutureSupplier futureSupplier) {
        Completer completer = new Completer() {
            @Override
            public void set(Object result) {
                ScheduledResolvableFuture.this.set(result);
            }
            @Override
            public void setException(Throwable t) {
                ScheduledResolvableFuture.this.setException(t);
            }
        };
        delegate = futureSupplier.start(completer);
    }

    @Override
    public void afterDone() {
        // Runs once this future is done; interruption of the delegate is requested only when this
        // future was cancelled with interruption.
        delegate.cancel(wasInterrupted());
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return delegate.getDelay(unit);
    }

    @Override
    public int compareTo(Object that) {
        // Throws ClassCastException when that is not a Delayed.
        return delegate.compareTo((Delayed) that);
    }

    public interface Completer {
        void set(Object result);
        void setException(Throwable t);
    }

    public interface FutureSupplier {
        ScheduledFuture start(Completer completer);
    }
}
