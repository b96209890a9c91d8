/*
 * Launches two sibling coroutines in the receiver scope: one queues the local bring-into-view
 * request, the other asks the parent to scroll.
 */
package unnamed

import androidx.compose.ui.node.NodeCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.BringIntoViewCoroutine(
    node: BringIntoViewResponderNode,
    layoutCoordinates: NodeCoordinator,
    boundsProvider: () -> Rect?,
    parentRect: () -> Rect?
): Job {
    launch {
        BringIntoViewRequestCoroutine(node, layoutCoordinates, boundsProvider)
    }
    // Only this Job is returned, so cancelling it leaves the first launch running.
    return launch {
        BringIntoViewScrollCoroutine(node, parentRect)
    }
}
