/*
 * Static helpers for kotlinx coroutine scopes, each of which finds the scope's Job under Job.Key
 * in its context. They build a scope whose context is sure to hold a Job, cancel a scope through
 * that Job, and report whether it is active. They also run a block in a ScopeCoroutine that is
 * started undispatched on the caller's continuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CoroutineUtilsKt {
    public static final CoroutineScopeImpl createScope(CoroutineContext coroutineContext) {
        // A context without a Job gets a fresh one added, so cancelScope can later act on it; a
        // Job that is already present is kept.
        if (coroutineContext.get(Job.Key) == null) {
            coroutineContext = coroutineContext.plus(JobFactory.newJob());
        }
        return new CoroutineScopeImpl(coroutineContext);
    }

    public static final void cancelScope(CoroutineScope coroutineScope2, CancellationException cancellationException) {
        Job jobHandle = coroutineScope2.getCoroutineContext().get(Job.Key);
        if (jobHandle != null) {
            jobHandle.cancel(cancellationException);
        } else {
            // With no Job there is nothing to cancel, so the scope and this message are handed to
            // TransferFunction.checkFailed instead.
            TransferFunction.checkFailed(coroutineScope2, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    public static final <R> Object runInScope(Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(continuation, continuation.getContext());
        return CoroutineRunner.startUndispatched(scopeCoroutine, true, scopeCoroutine, block);
    }

    public static final boolean isActiveScope(CoroutineScope coroutineScope2) {
        Job jobHandle = coroutineScope2.getCoroutineContext().get(Job.Key);
        if (jobHandle != null) {
            return jobHandle.isActive();
        }
        // A scope without a Job has nothing to end it, so it counts as active.
        return true;
    }
}
