/*
 * Compose modifier element that creates a HolderNode for a nullable floating window and pushes the
 * current value into an existing node on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class HolderElement(
    val value: FloatingWindow?,
) : ModifierNodeElement<HolderNode>() {

    override fun create(): HolderNode = HolderNode(value)

    override fun update(node: HolderNode) {
        node.updateValue(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HolderElement) {
            return false
        }
        // Equality compares only the window, so equal elements need no node update.
        return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0
}
