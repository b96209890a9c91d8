package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineUtilsKt {
    public static final CoroutineScopeImpl createScope(CoroutineContextElement coroutineContext) {
        // A scope without a job could not be cancelled, so a new job is added when the context
        // lacks one.
        if (coroutineContext.get(JobHandle.Key.INSTANCE) == null) {
            coroutineContext = coroutineContext.plus(JobFactory.newJob());
        }
        return new CoroutineScopeImpl(coroutineContext);
    }

    public static final void cancelScope(CoroutineScope2 coroutineScope2, CancellationException cancellationException) {
        JobHandle jobHandle = coroutineScope2.getCoroutineContext().get(JobHandle.Key.INSTANCE);
        if (jobHandle != null) {
            jobHandle.cancel(cancellationException);
        } else {
            // Cancelling a scope that has no job fails the check instead of being ignored.
            TransferFunction.checkFailed(coroutineScope2, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    public static final <R> Object runInScope(Function2<? super CoroutineScope2, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(continuation, continuation.getContext());
        return CoroutineRunner.startUndispatched(scopeCoroutine, true, scopeCoroutine, block);
    }

    public static final boolean isActiveScope(CoroutineScope2 coroutineScope2) {
        JobHandle jobHandle = coroutineScope2.getCoroutineContext().get(JobHandle.Key.INSTANCE);
        if (jobHandle != null) {
            return jobHandle.isActive();
        }
        // A scope without a job has nothing that can cancel it, so it counts as active.
        return true;
    }
}
