/*
 * Holds two optional key-event handlers and passes them to a t54 node: f creates a new node with
 * both handlers set, and i overwrites both on a node that already exists.
 */
package unnamed

internal class KeyEventFilterElement(
    val onKeyEvent: Function1<m54, Boolean>?,
    val onPreviewKeyEvent: Function1<m54, Boolean>?
) : q35() {

    override fun f(): i35.c {
        return t54(0).apply {
            r = onKeyEvent
            s = onPreviewKeyEvent
        }
    }

    override fun i(node: i35.c) {
        val n = node as t54
        n.r = onKeyEvent
        n.s = onPreviewKeyEvent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyEventFilterElement) return false
        // Compares by identity, so two elements are equal only when they hold the very same
        // handler instances, not handlers that merely behave alike.
        return onKeyEvent === other.onKeyEvent && onPreviewKeyEvent === other.onPreviewKeyEvent
    }

    override fun hashCode(): Int {
        return (onKeyEvent?.hashCode() ?: 0) * 31 + (onPreviewKeyEvent?.hashCode() ?: 0)
    }
}
