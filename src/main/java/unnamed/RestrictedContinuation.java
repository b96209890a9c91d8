/*
 * Continuation base that accepts only a parent with the empty coroutine context, fails at
 * construction otherwise, and always reports the empty context itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuationImpl {
	public RestrictedContinuation(Continuation<Object> continuation) {
		super(continuation);
		if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
			Checks2.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
			throw null;
		}
	}

	@Override
	public final CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}
}
