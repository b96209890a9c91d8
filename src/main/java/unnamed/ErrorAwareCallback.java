/*
 * Coroutine context element whose onFailure receives a context and a throwable; Key.INSTANCE is
 * the singleton key typed for this element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ErrorAwareCallback extends CoroutineContext.Element {

    void onFailure(CoroutineContext context, Throwable exception);

    public static final class Key implements CoroutineContext.Key<ErrorAwareCallback> {
        public static final ErrorAwareCallback.Key INSTANCE = new ErrorAwareCallback.Key();


    }
}
