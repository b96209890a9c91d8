package unnamed;

public final class SuspendResultContinuation extends ContinuationImpl {
	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows a failed result. Otherwise the value passes through.
		ResultKt.throwOnFailure(obj);
		return obj;
	}

	public SuspendResultContinuation(Continuation continuation, CoroutineContextElement coroutineContext) {
		super(continuation, coroutineContext);
	}
}
