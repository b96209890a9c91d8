/*
 * Wraps BringIntoViewResponderNode.localRect with its captured node, coordinates and provider as a
 * function, so queued requests can recompute their current bounds each time they are consulted.
 */
package unnamed

import androidx.compose.ui.node.NodeCoordinator

internal class BringIntoViewRectFunction(
    private val node: BringIntoViewResponderNode,
    private val layoutCoordinates: NodeCoordinator,
    private val boundsProvider: () -> Rect?
) : () -> Rect? {

    override fun invoke(): Rect? =
        BringIntoViewResponderNode.localRect(node, layoutCoordinates, boundsProvider)
}
