/*
 * Timeout whose expiry is detected by a background daemon thread. enter puts the instance into a
 * static heap ordered by timeoutAt; one watchdog thread waits on a condition until the head is due
 * and then calls timedOut outside the lock; exit takes the instance back out and reports whether
 * it had already expired. The heap, each state field and the thread's start and stop are all
 * guarded by the one static lock. state is 0 when idle, 1 while queued and 2 once expired.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;

public class WatchdogTimeout extends Timeout {
    /**
     * Marker instance: non-null while a watchdog thread runs, and also the value takeExpired
     * returns to tell that thread to stop after idling.
     */
    public static WatchdogTimeout watchdog;
    public int queueIndex = -1;
    public int state;
    public long timeoutAt;

    static {
        TimeoutHeap heap = new TimeoutHeap();
        // The heap uses 1-based slots, with array[1] holding the earliest timeoutAt and slot 0
        // left empty.
        heap.array = new WatchdogTimeout[8];
        waitQueue = heap;
        ReentrantLock reentrantLock = new ReentrantLock();
        lock = reentrantLock;
        Condition newCondition = reentrantLock.newCondition();
        newCondition.getClass();
        condition = newCondition;
        // An empty heap is waited on for one minute before the thread stops.
        long millis = TimeUnit.MINUTES.toMillis(1L);
        idleTimeoutMillis = millis;
        idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(millis);
    }

    public static final class WatchdogQueue {
        public static final void schedule(WatchdogTimeout watchdogTimeout, long timeout, boolean hasDeadline) {
            TimeoutHeap heap = waitQueue;
            // Starts the thread lazily; enter holds the lock around this call, so two schedules
            // cannot both start a thread.
            if (WatchdogTimeout.watchdog == null) {
                WatchdogTimeout.watchdog = new WatchdogTimeout();
                WatchdogThread watchdogThread = new WatchdogThread("Okio Watchdog");
                watchdogThread.setDaemon(true);
                watchdogThread.start();
            }
            long nanoTime = System.nanoTime();
            if (timeout != 0 && hasDeadline) {
                // Example: now 1000, timeout 500 and deadline 1200 give min(500, 200) + 1000 =
                // 1200, the earlier of the two. Having neither is rejected, and enter never passes
                // that case on.
                watchdogTimeout.timeoutAt = Math.min(timeout, watchdogTimeout.deadlineNanoTime() - nanoTime) + nanoTime;
            } else if (timeout != 0) {
                watchdogTimeout.timeoutAt = nanoTime + timeout;
            } else if (hasDeadline) {
                watchdogTimeout.timeoutAt = watchdogTimeout.deadlineNanoTime();
            } else {
                throw new AssertionError();
            }
            int newSize = waitQueue.size + 1;
            waitQueue.size = newSize;
            WatchdogTimeout[] current = waitQueue.array;
            // The array doubles before the new slot would fall outside it: with 8 slots, reaching
            // size 8 allocates 16.
            if (newSize == current.length) {
                WatchdogTimeout[] grown = new WatchdogTimeout[newSize * 2];
                ArrayHelpers.copyInto(0, 0, current.length, current, grown);
                waitQueue.array = grown;
            }
            waitQueue.heapifyUp(newSize, watchdogTimeout);
            // A timeout that became the head of the heap wakes the watchdog so it can re-evaluate its wait.
            if (watchdogTimeout.queueIndex == 1) {
                WatchdogTimeout.condition.signal();
            }
        }

        public static WatchdogTimeout takeExpired() throws InterruptedException {
            TimeoutHeap heap = waitQueue;
            // Must be called with the lock held, because awaiting the condition requires it.
            WatchdogTimeout watchdogTimeout = waitQueue.array[1];
            if (watchdogTimeout == null) {
                long nanoTime = System.nanoTime();
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
                // Returns null after a signal or an early wake-up, and returns the watchdog marker
                // only if the heap stayed empty for the full idle period.
                if (waitQueue.array[1] != null || System.nanoTime() - nanoTime < WatchdogTimeout.idleTimeoutNanos) {
                    return null;
                }
                return WatchdogTimeout.watchdog;
            }
            long nanoTime2 = System.nanoTime();
            long waitNanos = watchdogTimeout.timeoutAt - nanoTime2;
            if (waitNanos > 0) {
                // Waits only until the head is due and returns null, so the caller checks again a
                // head that may have changed in the meantime.
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
                return null;
            }
            waitQueue.remove(watchdogTimeout);
            // Marking the removed entry as expired makes a later exit return true.
            watchdogTimeout.state = 2;
            return watchdogTimeout;
        }
    }

    public static final class WatchdogThread extends Thread {
        public WatchdogThread(String str) {
            super(str);
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // Interrupts are swallowed and the loop goes on; the thread ends only through the idle
            // marker.
            while (true) {
                try {
                    while (true) {
                        ReentrantLock reentrantLock = lock;
                        reentrantLock.lock();
                        WatchdogTimeout expired;
                        try {
                            expired = WatchdogQueue.takeExpired();
                            // Clearing the marker under the lock lets the next schedule start a
                            // new thread.
                            if (expired == WatchdogTimeout.watchdog) {
                                WatchdogTimeout.watchdog = null;
                                return;
                            }
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (expired != null) {
                            // timedOut runs after the lock is released, so a slow callback does
                            // not block enter, exit or scheduling.
                            expired.timedOut();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    public static final TimeoutHeap waitQueue;
    public static final ReentrantLock lock;
    public static final Condition condition;
    public static final long idleTimeoutMillis;
    public static final long idleTimeoutNanos;

    public final void enter() {
        long timeout = this.timeoutNanos;
        boolean deadline = this.hasDeadline;
        // With neither a timeout nor a deadline nothing is queued and state stays 0, so exit later
        // returns false.
        if (timeout != 0 || deadline) {
            ReentrantLock reentrantLock = lock;
            reentrantLock.lock();
            try {
                // Entering twice without an exit in between, even after an expiry, throws.
                if (this.state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                this.state = 1;
                WatchdogQueue.schedule(this, timeout, deadline);
                Unit unit = Unit.INSTANCE;
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    public final boolean exit() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            int previousState = this.state;
            this.state = 0;
            // A queued entry (state 1) is removed and returns false; otherwise the result is true
            // only if the watchdog had marked it expired (2).
            if (previousState != 1) {
                return previousState == 2;
            }
            waitQueue.remove(this);
            return false;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Hook for subclasses, called on the watchdog thread without the lock, at most once per enter.
     */
    public void timedOut() {
    }
}
