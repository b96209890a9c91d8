/*
 * Saves and restores per-thread state for the elements of a coroutine context. threadContextState
 * captures a state object, and restoreThreadContext takes that same object back to reset the
 * sources. NO_THREAD_ELEMENTS marks a context with nothing to restore.
 */
package unnamed;

public final class ThreadContextUtils {

    public static final Symbol NO_THREAD_ELEMENTS;

    public static final ThreadContextKey threadContextKey;
    public static final CountElementsFactory countElementsFactory;
    public static final UpdateStateFactory updateStateFactory;

    public static final void restoreThreadContext(final CoroutineContextElement coroutineContext, final Object oldState) {
        if (oldState != NO_THREAD_ELEMENTS) {
            if (oldState instanceof ThreadState) {
                final ThreadState threadState = (ThreadState) oldState;
                final StatefulSource<Object>[] parents = threadState.states;

                // Sources are reset in reverse order, last first.
                for (int s = parents.length - 1; s >= 0; --s) {
                    final StatefulSource<Object> statefulSource = parents[s];
                    statefulSource.getClass();
                    final Object o = threadState.values[s];
                    statefulSource.reset();
                }

            } else {
                // A single source is not kept in the state, so it is found again by folding the
                // context.
                Object fold = coroutineContext.fold(countElementsFactory, null);
                fold.getClass();
                ((StatefulSource) fold).reset();
            }
        }
    }

    public static final Object updateThreadContext(final CoroutineContextElement coroutineContext) {
        // Folding starts from 0. threadContextState treats an Integer result as a count and any
        // other result as a single StatefulSource.
        Object elements = coroutineContext.fold(threadContextKey, 0);
        elements.getClass();

        return elements;
    }

    public static final Object threadContextState(final CoroutineContextElement coroutineContext, final Object newState) {
        Object state = newState;
        if (state == null) {
            state = updateThreadContext(coroutineContext);
        }

        // Reference comparison matches any 0 boxed through Integer.valueOf or autoboxing, since
        // small values are cached as one object.
        if (state == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS;
        }

        if (state instanceof Integer) {
            // Builds a state sized to the element count and passes it through the fold with
            // updateStateFactory.
            final ThreadState threadState = new ThreadState(((Number) state).intValue(), coroutineContext);
            return coroutineContext.fold(updateStateFactory, threadState);
        } else {
            return ((StatefulSource) state).snapshot();
        }
    }

    static {
        NO_THREAD_ELEMENTS = new Symbol("NO_THREAD_ELEMENTS");
        threadContextKey = new ThreadContextKey();
        countElementsFactory = new CountElementsFactory(2);
        updateStateFactory = new UpdateStateFactory();
    }
}
