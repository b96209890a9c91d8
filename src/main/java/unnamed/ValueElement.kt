/*
 * Compose modifier element that passes a ValueType to a ValueNode. create attaches a ValueListener
 * whose callback wraps the new node; update only replaces the value, so that listener is kept. Two
 * elements are equal only when they hold the identical value instance.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ValueElement(
    val value: ValueType
) : ModifierNodeElement<ValueNode>() {

    override fun create(): ValueNode {
        return ValueNode().also {
            it.value = value

            val callback = ValueCallback(it)

            val listener = ValueListener()
            listener.callback = callback

            it.attachListener(listener)
        }
    }

    override fun update(node: ValueNode) {
        node.value = value
    }

    override fun hashCode(): Int {
        var result = value.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueElement) return false

        if (value !== other.value) return false

        return true
    }
}
