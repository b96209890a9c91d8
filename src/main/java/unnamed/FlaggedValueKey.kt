/*
 * Key for a size node that carries a target and an enabled flag. createNode builds a SizeNode from
 * these values, and update rewrites the same two fields on an existing node, so an updated node
 * matches a freshly created one.
 */
package unnamed

class FlaggedValueKey(
    val target: FlaggedTarget
) : AttributeKey() {
    /**
     * Always true, so equality and the node's vertical flag in effect depend on target alone.
     */
    val enabled: Boolean = true

    override fun equals(other: Any?): Boolean {
        return other is FlaggedValueKey && target == other.target && enabled == other.enabled
    }

    override fun hashCode(): Int {
        val hash = HashCodes.combine(target.hashCode() * 31, 31, false)
        return enabled.hashCode() + hash
    }

    override fun createNode(): UiModifier.ModifierNode {
        return SizeNode().apply {
            measureState = target
            vertical = enabled
        }
    }

    /**
     * Casts to SizeNode, so a node of any other type throws.
     */
    override fun update(node: UiModifier.ModifierNode) {
        val sizeNode = node as SizeNode
        sizeNode.measureState = target
        sizeNode.vertical = enabled
    }
}
