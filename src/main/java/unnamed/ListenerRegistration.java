/*
 * Holds a callback listener, a ListenerHandler built on the given Looper, and a key identifying
 * that listener. The key pairs the listener object with a string name. It compares the object by
 * reference, so two keys match only for the same instance with equal names.
 */
package unnamed;

import android.os.Looper;

public final class ListenerRegistration<L> {

    public final ListenerHandler handler;
    /**
     * Volatile, so a reassignment made on one thread is visible to reads on any other thread
     * without locking.
     */
    public volatile CallbackListener listener;
    public volatile ListenerKey<L> listenerKey;

    public interface ListenerNotifier<L> {
        void onNotify(CallbackListener listener);
    }

    public ListenerRegistration(Looper looper, CallbackListener listener, String listenerKey) {
        handler = new ListenerHandler(looper);
        this.listener = listener;
        // The name is checked before the key is built because ListenerKey.equals and hashCode
        // dereference it.
        NullGuard.checkNotNull(listenerKey);
        this.listenerKey = new ListenerKey<>(listener, listenerKey);
    }

    /** Unique listener key for the {@link ListenerRegistration} object */
    public static final class ListenerKey<L> {

        public final CallbackBase target;
        public final String name;

        public ListenerKey(CallbackBase target, String name) {
            this.target = target;
            this.name = name;
        }

        @Override
        public final boolean equals(
            @androidx.annotation.Nullable Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof ListenerKey) {
                ListenerKey<?> other = (ListenerKey) obj;
                // Reference comparison rather than equals(), so two distinct listeners that are
                // equal by value still get different keys.
                return target == other.target && name.equals(other.name);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // identityHashCode matches the reference comparison in equals, so equal keys always
            // produce equal hashes.
            return System.identityHashCode(target) * 31 + name.hashCode();
        }
    }
}
