/*
 * Fold step for coroutine contexts: adds each element to the accumulated context, first replacing
 * an ElementWrapper by what its unwrap returns, so the wrapper itself never enters the result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ElementAccumulator implements Function2 {
    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext acc = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        if (element instanceof ElementWrapper) {
            return acc.plus(((ElementWrapper) element).unwrap());
        }
        return acc.plus(element);
    }
}
