/*
 * Gives mutual exclusion per string key. Each KeyLock looks up or creates a shared ReentrantLock
 * for its key in the locks map and counts the callers that hold it or wait for it. Lookups, count
 * changes and removals all happen while synchronized on the map, so creating and removing an entry
 * cannot interleave. Each lock() must be matched by exactly one unlock(). When the count reaches
 * zero the entry is dropped, so the map keeps only keys in use. Only lock and unlock work; the
 * other Lock methods throw UnsupportedOperationException.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class KeyedLockProvider {
    /**
     * Maps each key to its lock and count; this code reads and writes it only while synchronized
     * on the map itself.
     */
    public final HashMap<String, LockWithRefCounter> locks = new HashMap<>();

    /**
     * Lightweight handle for one key; separate handles built with the same key share one map entry
     * and so exclude each other.
     */
    public final class KeyLock implements Lock {
        public final String key;

        public KeyLock(String str) {
            this.key = str;
        }

        @Override // java.util.concurrent.locks.Lock
        public Condition newCondition() {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.concurrent.locks.Lock
        public boolean tryLock() {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.concurrent.locks.Lock
        public void unlock() {
            KeyedLockProvider provider = KeyedLockProvider.this;
            String key = this.key;
            synchronized (provider.locks) {
                LockWithRefCounter lockWithRefCounter = provider.locks.get(key);
                // A missing entry means the count already fell to zero and the entry was removed,
                // so this unlock has no matching lock().
                if (lockWithRefCounter == null) {
                    throw new IllegalArgumentException("Releasing lock for unknown resource or released multiple times");
                }
                // Example: two threads locked the key, so the count is 2. The first unlock leaves
                // 1 and keeps the entry. The second reaches 0 and removes it, so the next lock()
                // starts a fresh ReentrantLock.
                if (lockWithRefCounter.refCounter.decrementAndGet() <= 0) {
                    provider.locks.remove(key);
                }
                // The entry is still held in a local variable, so its lock can be released after
                // it has left the map.
                lockWithRefCounter.lock.unlock();
                Unit unit = Unit.INSTANCE;
            }
        }

        @Override // java.util.concurrent.locks.Lock
        public void lock() {
            KeyedLockProvider provider = KeyedLockProvider.this;
            String key = this.key;
            // The holder carries the entry out of the synchronized block, so the blocking lock()
            // afterwards runs without holding the map monitor and other keys are not held up.
            Ref.ObjectRef holder = new Ref.ObjectRef();
            synchronized (provider.locks) {
                HashMap<String, LockWithRefCounter> hashMap = provider.locks;
                LockWithRefCounter entry = hashMap.get(key);
                if (entry == null) {
                    entry = new LockWithRefCounter(new ReentrantLock(), new AtomicInteger(0));
                    hashMap.put(key, entry);
                }
                holder.element = entry;
                // The count rises before this thread blocks, so a waiting thread keeps the entry
                // alive and another thread's unlock cannot remove it.
                entry.refCounter.getAndIncrement();
            }
            ((LockWithRefCounter) holder.element).lock.lock();
        }

        @Override // java.util.concurrent.locks.Lock
        public void lockInterruptibly() {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.concurrent.locks.Lock
        public boolean tryLock(long j, TimeUnit timeUnit) {
            timeUnit.getClass();
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Pairs one key's ReentrantLock with the number of lock() calls not yet matched by unlock().
     */
    public static final class LockWithRefCounter {
        public final ReentrantLock lock;
        public final AtomicInteger refCounter;

        public LockWithRefCounter(ReentrantLock reentrantLock, AtomicInteger atomicInteger) {
            this.lock = reentrantLock;
            this.refCounter = atomicInteger;
        }

        /**
         * ReentrantLock and AtomicInteger keep identity equality, so two entries are equal only
         * when they share the same lock and counter objects.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LockWithRefCounter) {
                    LockWithRefCounter lockWithRefCounter = (LockWithRefCounter) obj;
                    if (!this.lock.equals(lockWithRefCounter.lock) || !this.refCounter.equals(lockWithRefCounter.refCounter)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.refCounter.hashCode() + (this.lock.hashCode() * 31);
        }

        public String toString() {
            return "LockWithRefCounter(lock=" + this.lock + ", refCounter=" + this.refCounter + ')';
        }
    }
}
