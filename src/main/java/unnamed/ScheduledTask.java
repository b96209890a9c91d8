/*
 * A future that follows a ScheduledFuture made by the factory. Delay and ordering queries go to
 * that future. When this future completes, afterDone cancels the inner one, and it interrupts only
 * if this future ended in a Cancellation that was interrupted.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask<V> extends BaseFuture<V> implements ScheduledFuture<V>
{
    public final ScheduledFuture<?> future;
    
    public ScheduledTask(final ScheduledFutureFactory<V> scheduledFutureFactory) {
        // The factory receives a new anonymous Object with no members.
        this.future = scheduledFutureFactory.create(new Object() {});
    }
    
    @Override
    public final int compareTo(final Delayed delayed) {
        return this.future.compareTo(delayed);
    }
    
    @Override
    public final long getDelay(final TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
    
    @Override
    public final void afterDone() {
        this.future.cancel(this.value instanceof BaseFuture.Cancellation && ((BaseFuture.Cancellation)this.value).wasInterrupted);
    }
    
    /**
     * Creates the scheduled future that a ScheduledTask delegates to.
     */
    public interface ScheduledFutureFactory<T>
    {
        ScheduledFuture create(final Object p0);
    }
}
