package unnamed;

/**
 * Something that loads one T off the main thread (RequestManager runs it), and may be cancelled
 * through its Cancellation.
 */
public interface ListProvider<T> {

    T load() throws Exception;

    default Cancellation getCancellation() {
        return null;
    }

    interface CancelSource {
        Cancellation getCancellation();
    }

    /**
     * cancel() sets cancelled and runs the current cancelAction (e.g. aborting the request or
     * closing the response), which the loader swaps under this object's lock.
     */
    final class Cancellation {
        public volatile boolean cancelled;
        public Runnable cancelAction;

        public final void cancel() {
            Runnable action;
            synchronized (this) {
                cancelled = true;
                action = cancelAction;
            }
            if (action != null) {
                action.run();
            }
        }
    }

    final class Companion {
        /**
         * True when the loader was cancelled, so its result is not to be delivered.
         */
        public static boolean isEmpty(ListProvider<?> loader) {
            Cancellation cancellation = loader != null ? loader.getCancellation() : null;
            return cancellation != null && cancellation.cancelled;
        }
    }
}
