/*
 * Schedules one delayed timeout task per work id and cancels it by id. The map of pending tasks is
 * guarded by lock, while the handler calls are made outside the lock.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class TimeoutScheduler {
    public final DelayedRunner handler;
    public final WorkClock clock;

    public final Object lock;
    public final LinkedHashMap pendingTasks;

    public TimeoutScheduler(DelayedRunner handler, WorkClock clock) {
        handler.getClass();
        this.handler = handler;
        this.clock = clock;
        this.lock = new Object();
        this.pendingTasks = new LinkedHashMap();
    }

    public final void cancel(HolderWrapper workId) {
        workId.getClass();
        Runnable task;
        synchronized (lock) {
            task = (Runnable) pendingTasks.remove(workId);
        }
        // An id with no stored task, such as one already cancelled, leads to no handler call.
        if (task != null) {
            handler.cancel(task);
        }
    }

    public final void schedule(HolderWrapper workId) {
        workId.getClass();
        TimeoutTask task = new TimeoutTask(this, workId);
        synchronized (lock) {
            // A second schedule for the same id replaces the stored task, so a later cancel
            // removes only the newest one.
            Object existed = pendingTasks.put(workId, task);
        }
        // Fires after 90 minutes
        handler.scheduleDelayed(task, 5400000L);
    }
}
