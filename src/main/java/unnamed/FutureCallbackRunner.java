/*
 * A Runnable that hands the outcome of a listenable future to a cancellable continuation. A
 * cancelled future cancels the continuation, a value resumes it, and an execution failure resumes
 * it with the underlying cause.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class FutureCallbackRunner<T> implements Runnable {
    public final ListenableFuture<T> future;
    public final CancellableContinuationImpl callback;

    public FutureCallbackRunner(ListenableFuture future, CancellableContinuationImpl continuation) {
        this.future = future;
        this.callback = continuation;

    }

    @Override
    public final void run() {
        ListenableFuture<T> future = this.future;
        boolean isCancelled = future.isCancelled();
        CancellableContinuationImpl continuation = this.callback;
        if (isCancelled) {
            continuation.cancel(null);
            return;
        }
        try {
            // Waits through interrupts and restores the interrupt flag afterwards
            boolean wasInterrupted = false;
            T value;
            try {
                while (true) {
                    try {
                        // If the future is not yet done, get() blocks the thread running this
                        // task.
                        value = future.get();
                        break;
                    } catch (InterruptedException e) {
                        wasInterrupted = true;
                    }
                }
            } finally {
                if (wasInterrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            continuation.resumeWith(value);
        } catch (ExecutionException originalException) {
            // The wrapped cause is delivered rather than the ExecutionException itself; getClass()
            // throws if that cause is null.
            Throwable cause = originalException.getCause();
            cause.getClass();

            Result result = new Result.Failure(cause);
            continuation.resumeWith(result);
        }
    }
}
