/*
 * A modifier element that hands a ChildNodeState to a ChildNode. Equality and hashing follow the
 * state instance's identity.
 */
package unnamed

public class ChildNodeElement(
    public val node: ChildNodeState
) : ModifierNodeElement<ChildNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildNodeElement) return false
        return node === other.node
    }

    override fun create(): ChildNode {
        return ChildNode(0).also { it.state = node }
    }

    override fun hashCode(): Int = node.hashCode()

    override fun update(node: ChildNode) {
        node.state = this.node
        // The new state takes effect only after this invalidation.
        requireLayoutNode(node).invalidate()
    }

}
