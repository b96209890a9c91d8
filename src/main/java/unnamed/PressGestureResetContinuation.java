/*
 * Holds the suspended state of the press scope's reset call. On resumption it stores the result,
 * sets label's top bit and calls scope.reset again, passing itself.
 */
package unnamed;

@CoroutineInfo(c = "androidx.compose.foundation.gestures.PressGestureScopeImpl", f = "TapGestureDetector.kt", l = 527, m = "reset", v = 1)
public final class PressGestureResetContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final PressScopeImpl scope;

    public PressGestureResetContinuation(PressScopeImpl scope, SuspendFrame frame) {
        super(frame);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.scope.reset(this);
    }
}
