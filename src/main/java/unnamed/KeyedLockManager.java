/*
 * Hands out per-key locks backed by a map from each key to a reentrant lock and a reference count.
 * lock() creates or reuses the entry under the map's monitor, counts itself, then blocks on the
 * lock; unlock() decrements the count, removes the entry at zero and releases the lock. Only lock
 * and unlock are supported, and every other Lock method throws.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLockManager {
    /**
     * Maps each key to a Pair of a ReentrantLock and an AtomicInteger count; both lock and unlock
     * synchronize on this map.
     */
    public final HashMap locks = new HashMap<>();

    public final class KeyedLock implements Lock {

        public final String key;

        public KeyedLock(String key) {

            this.key = key;
        }

        @Override
        public final void lock() {
            KeyedLockManager manager = KeyedLockManager.this;
            String key = this.key;
            Pair pair;
            // The reference count keeps the entry alive while any holder or waiter uses it
            synchronized (manager.locks) {
                // Only the map update happens under the monitor; waiting on the lock itself comes
                // afterwards, so other keys are not held up.
                if (!manager.locks.containsKey(key)) {
                    manager.locks.put(key, new Pair<>(new ReentrantLock(), new AtomicInteger(0)));
                }
                pair = (Pair) manager.locks.get(key);
                ((AtomicInteger) pair.second).getAndIncrement();
            }

            ((Lock) pair.first).lock();
        }

        @Override
        public final void lockInterruptibly() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean tryLock() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean tryLock(long l, TimeUnit timeUnit) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void unlock() {
            KeyedLockManager manager = KeyedLockManager.this;
            String key = this.key;
            synchronized (manager.locks) {
                if (!manager.locks.containsKey(key)) {
                    throw new IllegalArgumentException("Releasing lock for unknown resource or released multiple times");
                }
                Pair pair;
                pair = (Pair) manager.locks.get(key);
                // For example, two threads lock one key and the count reaches 2; the first unlock
                // leaves 1, and the second reaches 0 and removes the entry, so a later lock builds
                // a fresh one.
                if (((AtomicInteger) pair.second).decrementAndGet() <= 0) {
                    manager.locks.remove(key);
                }
                ((Lock) pair.first).unlock();
            }
        }

        @Override
        public final Condition newCondition() {
            throw new UnsupportedOperationException();
        }
    }
}
