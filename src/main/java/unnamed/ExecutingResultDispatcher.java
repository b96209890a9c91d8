/*
 * Handles a completion callback by, only when the cause reports cancellation, waiting for the lock
 * to be free and then handing a ListenerDispatchRunnable built from this dispatcher and the cause
 * to the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ExecutingResultDispatcher implements CompletionListener {
    public final Executor executor;
    @Nullable
    public final ResultListener listener;
    public final Object lock;
    
    public ExecutingResultDispatcher(final Executor executor, final ResultListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
    
    @Override
    public final void onComplete(final CancellationCause cancellationCause) {
        // A completion whose cause is not canceled is ignored entirely.
        if (cancellationCause.isCanceled()) {
            final Object lock = this.lock;
            // waits until no other thread holds the lock
            synchronized (lock) {}
            this.executor.execute(new ListenerDispatchRunnable(this, cancellationCause));
        }
    }
}
