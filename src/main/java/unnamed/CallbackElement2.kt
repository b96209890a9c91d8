/*
 * Compose modifier element that creates a CallbackNode holding onClick and, on update, replaces
 * the node's onClick with its own. equals compares the lambda by reference, so two elements are
 * equal only when they hold the same function instance.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class CallbackElement2(val onClick: () -> Unit) : ModifierNodeElement<CallbackNode>() {

    override fun create(): CallbackNode {
        return CallbackNode(onClick)
    }

    override fun update(node: CallbackNode) {
        node.onClick = onClick
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackElement2) return false
        if (onClick !== other.onClick) return false
        return true
    }

    override fun hashCode(): Int {
        return onClick.hashCode()
    }
}
