/*
 * Callback that cancels the stored job when invoked and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class ThrowableHandler implements Function1 {
    public final Job job;

    public ThrowableHandler(Job job) {
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Throwable first, so a non-Throwable argument throws before the
        // job is cancelled.
        Throwable th = (Throwable) obj;
        this.job.cancel();
        return Unit.INSTANCE;
    }
}
