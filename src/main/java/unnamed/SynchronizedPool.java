/*
 * Pool whose acquire and release both run inside a block on one private lock object, so these
 * calls from different threads on the same pool never overlap.
 */
package unnamed;

public final class SynchronizedPool<T> extends BasicPool<T>
{
    public final Object lock;
    
    @Override
    public final T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
    
    public SynchronizedPool(final int n) {
        super(n);
        this.lock = new Object();
    }
    
    @Override
    public final boolean release(final T t) {
        synchronized (this.lock) {
            return super.release(t);
        }
    }
}
