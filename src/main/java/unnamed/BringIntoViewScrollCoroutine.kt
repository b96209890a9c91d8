/*
 * Delegates to bringIntoViewFromParent with the node and parent rect provider.
 */
package unnamed

internal suspend fun BringIntoViewScrollCoroutine(
    node: BringIntoViewResponderNode,
    parentRect: () -> Rect?
) {
    bringIntoViewFromParent(node, parentRect)
}
