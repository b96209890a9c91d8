/*
 * Base for coroutine context elements that hold their own key: get, minusKey and plus pass through
 * to the shared ElementImpls helpers, and fold treats the element as a context with one entry.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContextElement.Element {
    public final CoroutineContextElement.Key<?> key;

    public AbstractContextElement(CoroutineContextElement.Key<?> key) {
        this.key = key;
    }

    @Override
    public <E extends CoroutineContextElement.Element> E get(CoroutineContextElement.Key<E> key) {
        return CoroutineContextElement.Element.ElementImpls.get(this, key);
    }

    @Override
    public CoroutineContextElement minusKey(CoroutineContextElement.Key<?> key) {
        return CoroutineContextElement.Element.ElementImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement context) {
        return CoroutineContextElement.Element.ElementImpls.plus(this, context);
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        // Folding a single element takes one call, operation(initial, this), with no recursion.
        // plus and fold are final, so subclasses cannot change either.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContextElement.Key<?> getKey() {
        return this.key;
    }
}
