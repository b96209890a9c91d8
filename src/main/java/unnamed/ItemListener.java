/*
 * Callbacks for a TrackedItem being added or removed. NoOpListener.INSTANCE is a shared listener
 * that does nothing except throw NullPointerException when a null item is added.
 */
package unnamed;

public interface ItemListener {
    final class NoOpListener implements ItemListener {
        public static final NoOpListener INSTANCE = new NoOpListener();

        @Override
        public final void onItemAdded(TrackedItem item) {
            item.getClass();
        }

        @Override
        public final void onItemRemoved(TrackedItem item) {
        }
    }

    void onItemAdded(TrackedItem item);

    void onItemRemoved(TrackedItem item);
}
