/*
 * Executor that posts each runnable to the main-thread Handler of its TaskExecutorImpl, so tasks
 * run later on the main looper and never inline inside execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final TaskExecutorImpl taskExecutor;

    public MainThreadExecutor(
            TaskExecutorImpl taskExecutor
    ) {
        super();
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void execute(Runnable runnable) {
        taskExecutor.mainHandler.post(runnable);
    }
}
