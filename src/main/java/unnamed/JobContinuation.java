/*
 * Callback that, when invoked, ignores its argument, detaches the stored continuation from the
 * stored job and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlin.Unit;

public final class JobContinuation implements Function1 {
    public final Continuation3 continuation;
    public final Job job;

    public JobContinuation(Job job, Continuation3 continuation) {
        this.job = job;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        this.job.detach(this.continuation);
        return Unit.INSTANCE;
    }
}
