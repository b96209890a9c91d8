/*
 * Modifier element that sets a FocusRequesterNode's focusRequester on create and moves the node to
 * a new requester on update. Equality and hashing follow the requester's own equals and hashCode.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class FocusRequesterElement(
    val focusRequester: FocusRequester
) : ModifierNodeElement<FocusRequesterNode>() {
    override fun create() = FocusRequesterNode().also { it.focusRequester = focusRequester }

    override fun update(node: FocusRequesterNode) {
        // The order matters: l goes through the old requester before the field is replaced, and b
        // through the new one afterwards, so each call reaches the intended requester.
        node.focusRequester.a.l(node)
        node.focusRequester = focusRequester
        node.focusRequester.a.b(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false

        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$focusRequester)"
    }
}
