/*
 * Completion callback for an engine job. It logs why the request is being cancelled and then ends
 * the stored job, passing the cause when there is one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestCancelHandler implements Function1 {
    public final NonHandlingCatcher engineJob;

    public RequestCancelHandler(NonHandlingCatcher engineJob) {
        this.engineJob = engineJob;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Logger logger = RequestLifecycleHolder.ktorClientKey;
        final CompletableJobHandle job = engineJob;
        // A non-null throwable means the engine job ended with an error, so the job is closed with
        // that cause. A null throwable means it completed, and the job is simply cancelled.
        if (th != null) {
            logger.log("Cancelling request because engine Job failed with error: " + th);
            CursorCloser.close(job, "Engine failed", th);
        } else {
            logger.log("Cancelling request because engine Job completed");
            job.cancel();
        }
        return Unit.INSTANCE;
    }
}
