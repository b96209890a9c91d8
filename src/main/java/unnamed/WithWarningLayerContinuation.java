/*
 * Suspension state for DangersMapBaseFragment.withWarningLayer: L$0 and L$1 keep the values that
 * live across suspension, label records the resume point, and result holds the value delivered on
 * resume. invokeSuspend re-enters withWarningLayer with this object, so saved state travels in
 * these fields rather than in arguments.
 */
package unnamed;

import ch.admin.meteoswiss.v3.dangers.DangersMapBaseFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.admin.meteoswiss.v3.dangers.DangersMapBaseFragment", f = "DangersMapBaseFragment.kt", l = {167}, m = "withWarningLayer", v = 2)
public final class WithWarningLayerContinuation extends ContinuationImpl {
    public WarningLayerData L$0;
    public MapHandle L$1;
    public int label;
    public Object result;
    public final DangersMapBaseFragment this$0;

    public WithWarningLayerContinuation(DangersMapBaseFragment dangersMapBaseFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = dangersMapBaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as being resumed, so the re-entered call reuses
        // it instead of wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.withWarningLayer(null, this);
    }
}
