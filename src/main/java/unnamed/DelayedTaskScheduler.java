/*
 * Schedules the stored task once per create call. The task, the result sink from the caller and
 * the scheduler are wrapped in a DispatchTask, which runs on the scheduler's executor after the
 * stored delay and unit. The future returned by the executor is returned to the caller.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler implements DelegatingFuture.ScheduledFutureFactory {
    public final DelegatingExecutor scheduler;
    public final Runnable task;
    public final long delay;
    public final TimeUnit unit;

    public DelayedTaskScheduler(DelegatingExecutor scheduler, Runnable runnable, long time, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.task = runnable;
        this.delay = time;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture create(DelegatingFuture.ResultSink request) {
        DispatchTask dispatchTask = new DispatchTask(scheduler, task, request);
        ScheduledFuture future = scheduler.executor.schedule(dispatchTask, delay, unit);
        return future;
    }
}
