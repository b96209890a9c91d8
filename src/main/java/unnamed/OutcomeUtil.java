/*
 * Holds a default composable block and turns a continuation into a CancellableOperation, reusing
 * one the continuation hands back when it can be reset.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OutcomeUtil {
    public static final ComposableBlock DEFAULT_INSTANCE;

    static {
        DefaultContent builder = new DefaultContent();
        DEFAULT_INSTANCE = new ComposableBlock(-426398407, false, builder);
    }

    public static final CancellableOperation wrapAsOutcome(Continuation continuation) {
        if (!(continuation instanceof ReusableContinuation)) {
            // Any continuation that is not reusable gets a fresh operation built with first
            // argument 1.
            return new CancellableOperation<>(1, continuation);
        }
        CancellableOperation cancellableImpl = ((ReusableContinuation) continuation).claimReusable();
        if (cancellableImpl != null) {
            // A claimed operation that fails to reset is dropped, and a new one built with
            // argument 2 takes its place.
            if (!cancellableImpl.tryResetForReuse()) {
                cancellableImpl = null;
            }
            if (cancellableImpl != null) {
                return cancellableImpl;
            }
        }
        return new CancellableOperation<>(2, continuation);
    }
}
