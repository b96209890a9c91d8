/*
 * Coroutine scope whose context is built on first request from the parent context, a new child job
 * and, when the parent has an ExceptionHandler, an ExceptionHandlerElement. The result lives in
 * the volatile cachedContext. cancelJob, run on error or completion, passes that context to
 * CursorCloser.cancel. If nothing is built yet, cancelJob leaves the PENDING marker so the first
 * build starts with a cancelled job. Every write to cachedContext happens under lock, which is
 * this object.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleScopeContext implements CoroutineScope, ScopeObserver {
    public static final PendingMarker PENDING;
    public final LifecycleScopeContext lock;
    public final CoroutineContextElement parentContext;
    public volatile CoroutineContextElement cachedContext;

    public LifecycleScopeContext(CoroutineContextElement parentContext) {
        this.parentContext = parentContext;
        this.lock = this;
    }

    @Override
    public CoroutineContextElement getCoroutineContext() {
        CoroutineContextElement context = cachedContext;
        // Fast path without locking once a real context is cached.
        if (context == null || context == LifecycleScopeContext.PENDING) {
            // The handler element is made outside the lock and may be discarded if another thread
            // caches a context first.
            ExceptionHandler handler = parentContext.get(ExceptionHandler.KEY);
            CoroutineContextElement handlerContext;
            if (handler != null) {
                handlerContext = new ExceptionHandlerElement(handler, this);
            } else {
                handlerContext = EmptyCoroutineContext.INSTANCE;
            }

            synchronized (lock) {
                // Re-read under the lock; a context cached in the meantime is kept as is.
                context = cachedContext;
                if (context == null) {
                    CoroutineContextElement parent = parentContext;
                    Job parentJob = parent.get(Job.Key);
                    // The job's parent is the parent context's Job, which may be null, and
                    // EmptyCoroutineContext adds nothing.
                    context = parent.plus(new JobImpl(parentJob)).plus(EmptyCoroutineContext.INSTANCE).plus(handlerContext);
                } else if (context == LifecycleScopeContext.PENDING) {
                    // Cancelled before first use: hand out an already cancelled job
                    CoroutineContextElement parent = parentContext;
                    Job parentJob = parent.get(Job.Key);
                    CancellableJob job = new JobImpl(parentJob);
                    job.cancel(new CancelHandler());
                    context = parent.plus(job).plus(EmptyCoroutineContext.INSTANCE).plus(handlerContext);
                }

                // Stores either the new context or the one another thread already cached.
                cachedContext = context;
                Unit unit = Unit.INSTANCE;
            }
        }

        // Non-null check before returning.
        context.getClass();
        return context;
    }

    @Override
    public void onError() {
        this.cancelJob();
    }

    @Override
    public void onComplete() {
        this.cancelJob();
    }

    @Override
    public void onCancel() {
    }

    public final void cancelJob() {
        synchronized(this.lock) {
            CoroutineContextElement context = this.cachedContext;
            if (context == null) {
                // A cancel requested before any context exists is remembered, so
                // getCoroutineContext later builds an already cancelled job.
                this.cachedContext = LifecycleScopeContext.PENDING;
            } else {
                // A built context is passed to CursorCloser.cancel with a new CancelHandler.
                CursorCloser.cancel(context, new CancelHandler());
            }

            Unit unit = Unit.INSTANCE;
        }

    }

    static {
        PENDING = new PendingMarker();
    }
}
