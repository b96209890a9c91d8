/*
 * Continuation of the suspending SnapFlingBehavior.tryApproach. On resume it stores the result and
 * re-enters tryApproach with itself, so execution continues from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = {174}, m = "tryApproach", v = 1)
public final class SnapTryApproachContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SnapFlingBehavior owner;

    public SnapTryApproachContinuation(SnapFlingBehavior owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so tryApproach uses this
        // continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return SnapFlingBehavior.tryApproach(this.owner, null, 0.0F, 0.0F, null, this);
    }
}
