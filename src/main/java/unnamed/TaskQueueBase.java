/*
 * Base for a queue-driven type resolution pass. It holds a TypeContext dispatcher, start and end
 * callbacks, two flags, a pending deque with a cache, and a counter. ActionStrategy decides how
 * one type is reduced: NoneStrategy refuses, PrimaryBoundStrategy and SecondaryBoundStrategy ask
 * the dispatcher for the matching bound, and CustomStrategy is left to subclasses. ensureQueues
 * must run before clearQueues, because the deque and cache start out null.
 */
package unnamed;

import java.util.ArrayDeque;

public class TaskQueueBase {
    public abstract static class ActionStrategy {
        /**
         * Each strategy gets the queue so it can reach the dispatcher.
         */
        public abstract SimpleTypeRef resolve(TaskQueueBase q, TypeRef type);

        public static final class NoneStrategy extends ActionStrategy {
            public static final ActionStrategy.NoneStrategy INSTANCE = new ActionStrategy.NoneStrategy();

            @Override
            public final SimpleTypeRef resolve(TaskQueueBase q, TypeRef type) {
                q.getClass();
                type.getClass();
                // After the null checks, this always throws UnsupportedOperationException.
                throw new UnsupportedOperationException("Should not be called");
            }
        }

        public static final class PrimaryBoundStrategy extends ActionStrategy {
            public static final ActionStrategy.PrimaryBoundStrategy INSTANCE = new ActionStrategy.PrimaryBoundStrategy();

            @Override
            public final SimpleTypeRef resolve(TaskQueueBase q, TypeRef type) {
                q.getClass();
                type.getClass();
                return q.dispatcher.primaryBound(type);
            }
        }

        public static final class SecondaryBoundStrategy extends ActionStrategy {
            public static final ActionStrategy.SecondaryBoundStrategy INSTANCE = new ActionStrategy.SecondaryBoundStrategy();

            @Override
            public final SimpleTypeRef resolve(TaskQueueBase q, TypeRef type) {
                q.getClass();
                type.getClass();
                return q.dispatcher.secondaryBound(type);
            }
        }

        public abstract static class CustomStrategy extends ActionStrategy {}
    }

    public final TypeContext dispatcher;
    public final Invocable onEnd;
    public final Invocable onStart;
    public final boolean allowBackground;

    public final boolean allowRetry;

    /**
     * Null until ensureQueues creates it with initial capacity 4; it grows as needed.
     */
    public ArrayDeque<SimpleTypeRef> pendingRequests;

    public CompactSet cache;

    public int activeCount;

    public final void clearQueues() {
        ArrayDeque<SimpleTypeRef> pending = this.pendingRequests;
        pending.getClass();
        pending.clear();

        CompactSet cache = this.cache;
        cache.getClass();
        cache.clear();
    }

    /**
     * Returns true for every pair unless a subclass overrides it.
     */
    public boolean shouldReplace(TypeRef first, TypeRef second) { return true; }

    public final void ensureQueues() {
        // Each structure is created only when absent, so repeated calls keep existing contents.
        if (this.pendingRequests == null) {
            this.pendingRequests = new ArrayDeque<>(4);
        }
        if (this.cache == null) {
            this.cache = new CompactSet<>();
        }
    }

    public TaskQueueBase(boolean allowBackground, boolean allowRetry,
                         TypeContextProvider dispatcher, Invocable onStart, Invocable onEnd) {
        // dispatcher, onStart and onEnd must be non-null; getClass throws NullPointerException
        // otherwise.
        dispatcher.getClass();
        onStart.getClass();
        onEnd.getClass();
        this.allowBackground = allowBackground;
        this.allowRetry = allowRetry;
        this.dispatcher = dispatcher;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }
}
