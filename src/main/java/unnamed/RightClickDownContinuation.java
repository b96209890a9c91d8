/*
 * Holds the state of a suspended awaitFirstRightClickDown call: the pointer scope, the latest
 * result and the state label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuspendTrace(
        c = "androidx.compose.foundation.text.contextmenu.gestures.RightClickGesturesKt",
        f = "RightClickGestures.kt",
        l = 45,
        m = "awaitFirstRightClickDown",
        v = 1
)
public final class RightClickDownContinuation extends ContinuationImpl {
    public ScrollableNode pointerScope;
    public Object result;
    public int label;

    public RightClickDownContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks label as a resume before ThemeUtils.awaitFirstRightClickDown
        // is entered again with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return ThemeUtils.awaitFirstRightClickDown(null, this);
    }
}
