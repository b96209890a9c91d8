/*
 * A modifier element that returns the owner's existing node instead of building a new one.
 * Equality is by identity, and update does nothing.
 */
package unnamed

class FocusStateAdapter(private val owner: FocusStateOwner) : ModifierNodeElement<FocusStateNode>() {
    override fun equals(other: Any?): Boolean {
        return (other === this)
    }

    override fun create(): FocusStateNode {
        return owner.node
    }

    override fun hashCode(): Int {
        return owner.node.hashCode()
    }

    override fun update(node: FocusStateNode) {
    }
}
