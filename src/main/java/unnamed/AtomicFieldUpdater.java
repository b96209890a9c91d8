/*
 * Compare-and-set for a future's listeners, value and waiters fields, done by locking the
 * FutureState object itself. Each check-and-write is atomic only against other code that
 * synchronizes on that same state. Matching uses reference identity (!=), so an equal but distinct
 * object never matches. Waiter links and threads are plain writes with no lock.
 */
package unnamed;

public final class AtomicFieldUpdater extends ArgBufferBase {
	@Override
	public final boolean casListeners(FutureState state, Listener expected, Listener update) {
		synchronized (state) {
			if (state.listeners != expected) {
				return false;
			}
			state.listeners = update;
			return true;
		}
	}

	@Override
	public final boolean casValue(FutureState state, Object expected, Object update) {
		synchronized (state) {
			if (state.value != expected) {
				return false;
			}
			state.value = update;
			return true;
		}
	}

	@Override
	public final boolean casWaiters(FutureState state, Waiter expected, Waiter update) {
		synchronized (state) {
			if (state.waiters != expected) {
				return false;
			}
			state.waiters = update;
			return true;
		}
	}

	@Override
	public final void setNext(Waiter waiter, Waiter next) {
		waiter.next = next;
	}

	@Override
	public final void setThread(Waiter waiter, Thread thread) {
		waiter.thread = thread;
	}

	public AtomicFieldUpdater() {
		super(0);
	}
}
