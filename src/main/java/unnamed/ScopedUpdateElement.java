/*
 * Coroutine context element that links DataStore instances into a parent chain; each element names
 * one store and the element it was nested under. checkNotNested walks from this element up through
 * parent. If it finds the given store by reference, it raises an IllegalState error through
 * ExceptionUtils, so updateData cannot be entered from inside an updateData already running on
 * that store. Every instance reports ScopedUpdateKey.INSTANCE as its key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScopedUpdateElement implements CoroutineContextElement.Element {
    public final ScopedUpdateElement parent;
    public final DataStore<?> store;

    public ScopedUpdateElement(ScopedUpdateElement parent, DataStore<?> store) {
        this.parent = parent;
        this.store = store;
    }

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement context) {
        return CoroutineContextElement.Element.ElementImpls.plus(this, context);
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        // Applies operation once, to initial and this element.
        return operation.invoke(initial, this);
    }

    public final void checkNotNested(DataStore thisStore) {
        // The comparison is by reference; recursion depth equals the chain length, and reaching a
        // null parent means no match.
        if (this.store != thisStore) {
            ScopedUpdateElement parent = this.parent;
            if (parent != null) {
                parent.checkNotNested(thisStore);
            }
            return;
        }
        ExceptionUtils.throwIllegalState("Calling updateData inside updateData on the same " +
                "DataStore instance is not supported\n" +
                "since updates made in the parent updateData call will not be visible to the " +
                "nested\n" +
                "updateData call. See https://issuetracker.google.com/issues/241760537 " +
                "for " +
                "details.");
    }

    @Override
    public final CoroutineContextElement minusKey(CoroutineContextElement.Key<?> key) {
        return CoroutineContextElement.Element.ElementImpls.minusKey(this, key);
    }

    @Override
    public final <E extends CoroutineContextElement.Element> E get(CoroutineContextElement.Key<E> key) {
        return CoroutineContextElement.Element.ElementImpls.get(this, key);
    }

    @Override
    public final CoroutineContextElement.Key<?> getKey() {
        return ScopedUpdateKey.INSTANCE;
    }
}
