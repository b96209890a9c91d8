/*
 * A continuation step that, on resumption, rethrows a failed result through throwOnFailure and
 * otherwise returns the resumed value unchanged. It runs under the supplied context element.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		return obj;
	}

	public SuspendResultContinuation(Continuation continuation, CoroutineContextElement coroutineContext) {
		super(continuation, coroutineContext);
	}
}
