/*
 * Queues a bring-into-view request with the node's responder and suspends until it is resumed or
 * cancelled. The placement of the new request in the queue depends on how its bounds overlap those
 * of the queued requests, and the responder's animation is started if it is idle.
 */
package unnamed

import androidx.compose.ui.node.NodeCoordinator
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BringIntoViewRequestCoroutine(
    node: BringIntoViewResponderNode,
    layoutCoordinates: NodeCoordinator,
    boundsProvider: () -> Rect?
) {
    val responder = node.responder
    val rectCalculation = BringIntoViewRectFunction(node, layoutCoordinates, boundsProvider)
    val rect = rectCalculation()
    // Returns without suspending when there are no bounds or responder.isMaxVisible accepts them.
    if (rect == null || responder.isMaxVisible(rect)) {
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        val requestItem = ScrollResponderNode.Request(rectCalculation, continuation)
        val requests = responder.requests
        val queue = requests.queue
        val newRect = rectCalculation()
        if (newRect == null) {
            // Bounds vanished since the first read, so the request resumes without being queued.
            continuation.resume(Unit)
        } else {
            continuation.invokeOnCancellation(RequestCancellationHandler(0, requests, requestItem))
            // Requests are kept ordered so that each one contains the ones after it
            run insert@{
                val range = 0 until queue.size
                // Scans from the end; the first queued rect that fully contains newRect
                // (intersection equals newRect) gets the request right after it.
                for (index in range.last downTo range.first) {
                    val queuedRect = queue[index].currentBounds()
                    if (queuedRect != null) {
                        val intersection = newRect.intersect(queuedRect)
                        if (intersection == newRect) {
                            queue.add(index + 1, requestItem)
                            return@insert
                        }
                        // On partial overlap, cancels every request from this index to the end; a
                        // queued rect lying inside newRect cancels nothing.
                        if (intersection != queuedRect) {
                            val cause = CancellationException(
                                "bringIntoView call interrupted by a newer, non-overlapping call"
                            )
                            for (position in queue.size - 1 downTo index) {
                                queue[position].continuation.cancel(cause)
                            }
                        }
                    }
                }
                // Reached when no queued rect contains newRect, so the request goes first.
                queue.add(0, requestItem)
            }
            if (!responder.isAnimationRunning) {
                responder.launchAnimation(0L)
            }
        }
    }
}
