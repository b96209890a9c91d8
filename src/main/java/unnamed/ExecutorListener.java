/*
 * A completion listener that acts only when the cause reports cancellation. It briefly takes its
 * own lock, then runs a SynchronizedTask for itself on the given executor; other causes are
 * ignored.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ExecutorListener implements CompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    public final UpdateListener listener;

    public ExecutorListener(Executor executor, UpdateListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(CancellationCause cause) {
        if (cause.isCancelled()) {
            // Synchronizes with other holders of the lock before dispatching.
            synchronized (this.lock) {}

            // The task receives this whole instance, giving it the lock, the executor and the
            // listener field, which may be null.
            this.executor.execute(new SynchronizedTask(this));
            return;
        }

    }
}
