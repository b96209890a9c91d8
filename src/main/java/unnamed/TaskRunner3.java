/*
 * Schedules tasks from many TaskQueues onto a pooled executor. Queues with pending tasks sit in
 * readyQueues and move to runningQueues while one of their tasks runs. awaitNextTask hands out the
 * earliest due head task, finishRunning returns the queue to the ready list, and startCoordinator
 * launches the coordinator runnable. At most one caller waits on this object's monitor, guarded by
 * coordinatorWaiting, and updateReadyQueue wakes it. Because wait and notify are called directly,
 * callers of awaitNextTask and updateReadyQueue must hold this object's monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class TaskRunner3 {
    public static final Logger LOGGER;
    public static final TaskRunner3 INSTANCE;
    public int activeThreads;
    public final CoordinatorRunnable coordinatorRunnable;
    public boolean coordinatorWaiting;
    public final ExecutorHolder executor;
    public final Logger logger;
    public int maxThreads;
    public long nextWakeUpTime;
    public int nextQueueId = 10000;
    public final ArrayList runningQueues = new ArrayList<>();
    public final ArrayList readyQueues = new ArrayList<>();

    public static final class ExecutorHolder {
        public final ThreadPoolExecutor executor;

        public ExecutorHolder(NamedThreadFactory threadFactory) {
            // With no core threads and a SynchronousQueue, each execute hands the runnable to an
            // idle thread or starts a new one. Idle threads end after 60 seconds.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
        }
    }

    static {
        Logger logger = Logger.getLogger(TaskRunner3.class.getName());
        LOGGER = logger;
        String name = StringFormatter.concat(new StringBuilder(), TaskUtil.NAME_PREFIX, " TaskRunner");
        INSTANCE = new TaskRunner3(new ExecutorHolder(new NamedThreadFactory(name, true)));
    }

    public TaskRunner3(ExecutorHolder executorHolder) {
        this.executor = executorHolder;
        this.logger = LOGGER;
        this.coordinatorRunnable = new CoordinatorRunnable(this);
    }

    /**
     * Must be given the queue's active task, or the check fails. A j of -1 or a cancel request
     * made during the run ends the task here. Otherwise it is rescheduled with delay j unless the
     * queue has shut down.
     */
    public static final void finishRunning(TaskRunner3 taskRunner3, Task task, long j, boolean completedNormally) {
        TimeZone timeZone = TaskUtil.UTC_ZONE;
        TaskQueue taskQueue = task.queue;
        if (taskQueue.activeTask == task) {
            boolean z2 = taskQueue.cancelActiveTask;
            taskQueue.cancelActiveTask = false;
            taskQueue.activeTask = null;
            taskRunner3.runningQueues.remove(taskQueue);
            if (j != -1L && !z2 && !taskQueue.shutdown) {
                taskQueue.scheduleAndDecide(task, j, true);
            }
            if (!taskQueue.futureTasks.isEmpty()) {
                taskRunner3.readyQueues.add(taskQueue);
                // A queue with further tasks becomes ready again. Only an abnormal finish also
                // starts a coordinator.
                if (!completedNormally) {
                    taskRunner3.startCoordinator();
                }
            }
            return;
        }
        ExceptionUtils.throwIllegalState("Check failed.");
    }

    /**
     * Returns the task to run now, or null when nothing is ready or another caller is already
     * waiting. Only the head of each ready queue is checked, and heads not yet due only shorten
     * the wait j.
     */
    public final Task awaitNextTask() {
        TimeZone timeZone = TaskUtil.UTC_ZONE;
        while (true) {
            ArrayList arrayList = this.readyQueues;
            if (arrayList.isEmpty()) {
                return null;
            }
            long jNanoTime = System.nanoTime();
            Iterator iterator = arrayList.iterator();
            Task task = null;
            long j = Long.MAX_VALUE;
            boolean z = false;
            while (iterator.hasNext()) {
                Task task2 = (Task) ((TaskQueue) iterator.next()).futureTasks.get(0);
                long jMax = Math.max(0L, task2.nextExecuteNanoTime - jNanoTime);
                if (jMax > 0L) {
                    j = Math.min(jMax, j);
                    continue;
                }
                if (task != null) {
                    // more than one task is ready, so another thread is needed
                    z = true;
                    break;
                }
                task = task2;
            }
            ArrayList arrayList2 = this.runningQueues;
            if (task != null) {
                TimeZone timeZone2 = TaskUtil.UTC_ZONE;
                task.nextExecuteNanoTime = -1L;
                TaskQueue taskQueue = task.queue;
                taskQueue.futureTasks.remove(task);
                arrayList.remove(taskQueue);
                taskQueue.activeTask = task;
                arrayList2.add(taskQueue);
                // A second due task, or ready queues left with no waiter, calls for another
                // coordinator so that the remaining work is picked up.
                if (z || (!this.coordinatorWaiting && !arrayList.isEmpty())) {
                    startCoordinator();
                }
                return task;
            }
            if (this.coordinatorWaiting) {
                // Another thread is already waiting. It is woken only when this scan's earliest
                // deadline comes before the one it waits for.
                if (j < this.nextWakeUpTime - jNanoTime) {
                    notify();
                }
                return null;
            }
            this.coordinatorWaiting = true;
            this.nextWakeUpTime = jNanoTime + j;
            try {
                TimeZone timeZone3 = TaskUtil.UTC_ZONE;
                if (j > 0L) {
                    // Splits the delay for Object.wait. For j = 2,500,000 ns, j2 = 2 ms and j3 =
                    // 500,000 ns.
                    long j2 = j / 1000000L;
                    long j3 = j - (1000000L * j2);
                    if (j2 > 0L || j > 0L) {
                        wait(j2, (int) j3);
                    }
                }
            } catch (InterruptedException unused) {
                TimeZone timeZone4 = TaskUtil.UTC_ZONE;
                // On interrupt, every running and ready queue is cancelled, and ready queues left
                // with no tasks are dropped before the loop scans again.
                for (int size = arrayList2.size() - 1; -1 < size; size--) {
                    ((TaskQueue) arrayList2.get(size)).cancelAllAndDecide();
                }
                for (int size2 = arrayList.size() - 1; -1 < size2; size2--) {
                    TaskQueue taskQueue2 = (TaskQueue) arrayList.get(size2);
                    taskQueue2.cancelAllAndDecide();
                    if (taskQueue2.futureTasks.isEmpty()) {
                        arrayList.remove(size2);
                    }
                }
            } finally {
                this.coordinatorWaiting = false;
            }
        }
    }

    /**
     * An idle queue with tasks is added to readyQueues once, without duplicates, and an idle empty
     * queue is removed. A queue with an active task is left for finishRunning. Then it wakes the
     * waiter to recompute its deadline, or starts a coordinator.
     */
    public final void updateReadyQueue(TaskQueue taskQueue) {
        TimeZone timeZone = TaskUtil.UTC_ZONE;
        if (taskQueue.activeTask == null) {
            boolean zIsEmpty = taskQueue.futureTasks.isEmpty();
            ArrayList arrayList = this.readyQueues;
            if (!zIsEmpty) {
                byte[] emptyBytes = ByteArrayHolder.EMPTY_BYTES;
                if (!arrayList.contains(taskQueue)) {
                    arrayList.add(taskQueue);
                }
            } else {
                arrayList.remove(taskQueue);
            }
        }
        if (this.coordinatorWaiting) {
            notify();
        } else {
            startCoordinator();
        }
    }

    /**
     * Only the id counter is guarded, which gives concurrent callers distinct ids, starting at
     * 10000.
     */
    public final TaskQueue newQueue() {
        int i;
        synchronized (this) {
            i = this.nextQueueId;
            this.nextQueueId = i + 1;
        }
        return new TaskQueue(this, HashAndFormatUtils.appendInt(i, "Q"));
    }

    public final void startCoordinator() {
        TimeZone timeZone = TaskUtil.UTC_ZONE;
        // Example: with maxThreads 0 and activeThreads 0, one coordinator starts. A second call
        // sees 1 > 0 and returns without starting another.
        int i = this.activeThreads;
        if (i > this.maxThreads) {
            return;
        }
        this.activeThreads = i + 1;
        CoordinatorRunnable coordinatorRunnable = this.coordinatorRunnable;
        this.executor.executor.execute(coordinatorRunnable);
    }
}
