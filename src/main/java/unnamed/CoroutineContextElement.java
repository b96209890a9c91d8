/*
 * Context contract with combining, lookup by key, folding and removal by key, plus a
 * single-element subtype whose shared behaviour lives in ElementImpls.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContextElement {
    CoroutineContextElement plus(CoroutineContextElement context);

    <E extends Element> E get(Key<E> key);

    Object fold(Function2 function2, Object obj);

    CoroutineContextElement minusKey(Key<?> key);

    interface Element extends CoroutineContextElement {

        Key<?> getKey();

        public static final class ElementImpls {
            @SuppressWarnings("unchecked")
            public static <E extends Element> E get(Element element, Key<E> key) {
                key.getClass();
                if (Intrinsics.areEqual(element.getKey(), key)) {
                    return (E) element;
                }
                return null;
            }

            public static CoroutineContextElement minusKey(Element element, Key<?> key) {
                key.getClass();
                // Removing the element's own key leaves EmptyContext.INSTANCE; any other key
                // leaves the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }

            public static CoroutineContextElement plus(Element element, CoroutineContextElement context) {
                context.getClass();
                // Adding the empty context returns this element unchanged; otherwise the other
                // context is folded with this element as the starting value and ContextCombiner as
                // the step function.
                return context == EmptyContext.INSTANCE ? element : (CoroutineContextElement) context.fold(new ContextCombiner(), element);
            }
        }
    }

    interface Key<E extends Element> {
    }
}
