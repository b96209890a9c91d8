/*
 * Modifier element carrying a drag callback; two elements are equal only if they hold the
 * identical callback instance, and they hash by it.
 */
package unnamed

internal class LambdaModifierElement(
    private val callback: (DragEvent) -> Unit,
) : ModifierNodeElement<LambdaModifierNode>() {

    override fun equals(other: Any?): Boolean {
        when {
            other is LambdaModifierElement -> return (callback === other.callback)
            else -> return false
        }
    }

    override fun create(): LambdaModifierNode {
        val c = callback
        return LambdaModifierNode(c)
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun update(node: LambdaModifierNode) {
        node.callback = callback
        // Reusing a node also resets lastReported to this fixed constant.
        node.lastReported = -9223372034707292160L
    }
}
