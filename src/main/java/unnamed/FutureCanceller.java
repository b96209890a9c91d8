/*
 * Adapts a scheduled future to Cancellable, cancelling it without interrupting a run already in
 * progress.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements Cancellable {
    public final ScheduledFuture future;
    public FutureCanceller(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override public final void cancel(CancellationCause reason) {
        this.future.cancel(false);
    }
}
