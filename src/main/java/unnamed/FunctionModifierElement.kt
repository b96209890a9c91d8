/*
 * Creates a draw node that runs the block on a CanvasDrawScope. On update it swaps in the new
 * block and refreshes the node's draw cache.
 */
package unnamed

internal class FunctionModifierElement(val block: CanvasDrawScope.() -> DrawResult) :
    ModifierNodeElement<DrawModifierNode>() {
    override fun create(): DrawModifierNode = DrawModifierNode(CanvasDrawScope(), block)
    override fun update(node: DrawModifierNode) {
        node.block = block
        node.updateDrawCache()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionModifierElement) return false
        // Equality uses lambda identity, so a new block instance counts as a change and triggers
        // update.
        return block === other.block
    }

    override fun hashCode(): Int = block.hashCode()
}
