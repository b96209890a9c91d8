/*
 * Runnable that triggers the owner's listener while holding the owner's lock, so it cannot run at
 * the same time as other code synchronized on that lock.
 */
package unnamed;

public final class SynchronizedTask implements Runnable {
    public final ExecutorListener owner;

    public SynchronizedTask(ExecutorListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            this.owner.listener.trigger();
        }
    }
}
