/*
 * JobImpl built on a given Job whose J override answers false for every throwable.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class NonHandlingCatcher extends JobImpl {
    @Override
    public final boolean J(Throwable th) {
        return false;
    }

    public NonHandlingCatcher(Job jobHandle) {
        super(jobHandle);
    }
}
