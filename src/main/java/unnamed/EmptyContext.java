/*
 * A shared, stateless coroutine context element whose weight is always zero. Adding, removing and
 * key lookup go through the shared ElementImpls helpers, while folding simply hands this element
 * to the operation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A stateless context element whose weight is zero.
 *
 * @see FloatKeyed
 */
public final class EmptyContext implements FloatKeyed {

    /**
     * The shared singleton instance.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement other) {
        return CoroutineContextElement.Element.ElementImpls.plus(this, other);
    }

    @Override
    public final Object fold(Function2 operation, Object initial) {
        // A single element is folded by one call, with the initial accumulator first and this
        // element second.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContextElement minusKey(CoroutineContextElement.Key<?> key) {
        return CoroutineContextElement.Element.ElementImpls.minusKey(this, key);
    }

    @Override
    public final <E extends CoroutineContextElement.Element> E get(
            CoroutineContextElement.Key<E> key) {
        return CoroutineContextElement.Element.ElementImpls.get(this, key);
    }

    @Override
    public final float getWeight() {
        // Constant, since the class holds no per-instance state to weigh.
        return 0f;
    }
}
