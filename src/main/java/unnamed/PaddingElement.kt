/*
 * Modifier element carrying four edge paddings plus an ltr flag that is fixed at true. create and
 * update copy all five values into a PaddingNode. equals compares each edge through c32.g and
 * compares ltr directly, while hashCode mixes the raw Float hashes. inspectorInfo takes part in
 * neither equals nor hashCode.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class PaddingElement(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val inspectorInfo: tp3.() -> Unit,
) : ModifierNodeElement<PaddingNode>() {
    val ltr: Boolean = true

    init {
        // Rejects only values that are neither non-negative nor NaN. For example, -1f fails the
        // check and reaches do3.a, while 0f and Float.NaN pass.
        if (listOf(left, top, right, bottom).any { !(it >= 0.0 || it.isNaN()) }) {
            do3.a("Padding must be non-negative")
        }
    }

    override fun create() =
        PaddingNode().apply {
            left = this@PaddingElement.left
            top = this@PaddingElement.top
            right = this@PaddingElement.right
            bottom = this@PaddingElement.bottom
            ltr = this@PaddingElement.ltr
        }

    override fun update(node: PaddingNode) {
        node.left = left
        node.top = top
        node.right = right
        node.bottom = bottom
        node.ltr = ltr
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + ltr.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The as? cast with the elvis operator returns false for null or any other type before any
        // field is read.
        val otherModifier = other as? PaddingElement ?: return false
        return c32.g(this.left, otherModifier.left) && c32.g(this.top, otherModifier.top) &&
            c32.g(this.right, otherModifier.right) && c32.g(this.bottom, otherModifier.bottom) &&
            ltr == otherModifier.ltr
    }
}
