/*
 * Starts two coroutines on scope, both UNDISPATCHED, so each runs in the caller's frame until it
 * first suspends. The first hands pointerState to ay2.b; the second wraps dragState in several
 * callback objects and passes them the same way. Only the second Job is returned, so the first
 * ends only when scope is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun longPressDragGestureCoroutine(
    scope: CoroutineScope,
    pointerState: az5,
    dragState: e48,
): Job {
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        ay2.b(pointerState, zr4(dragState, null))
    }
    return scope.launch(start = CoroutineStart.UNDISPATCHED) {
        // Callbacks forwarding the drag gesture to the observer.
        val dragStart = ur4(0, dragState)
        val drag = vr4(0, dragState)
        val dragEnd = wr4(0, dragState)
        val dragCancel = xr4(dragState)
        val startAdapter = r32(dragStart)
        val dragAdapter = s32(0, drag)
        val touchSlopCheck = t32()
        val state = ze6()
        ay2.b(
            pointerState,
            y32(touchSlopCheck, state, null, startAdapter, dragCancel, dragEnd, dragAdapter, null),
        )
    }
}
