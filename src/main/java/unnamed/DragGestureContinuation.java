/*
 * Holds the suspended state of awaitDragOrCancellation: pointer, detector, result and label. On
 * resumption, invokeSuspend stores the result, sets label's top bit and calls that function again,
 * passing itself.
 */
package unnamed;

@CoroutineInfo(c = "androidx.compose.foundation.gestures.DragGestureDetectorKt", f = "DragGestureDetector.kt", l = 1103, m = "awaitDragOrCancellation-rnUCldI", v = 1)
public final class DragGestureContinuation extends SuspendFrame {
    public PointerHandle pointer;
    public ScrollNodeRef detector;
    public Object result;
    public int label;

    public DragGestureContinuation(SuspendCallback continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DragGestures.awaitDragOrCancellation(null, 0L, this);
    }
}
