/*
 * Compose modifier element that carries a density-based transform producing an
 * IntrinsicSizeMeasurer and keeps a LambdaNode in step with it. create seeds the node with the
 * default measurer and the transform, and update reapplies the transform only once the node has a
 * density.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Density

private class LambdaElement(
    val transform: Density.() -> IntrinsicSizeMeasurer
) : ModifierNodeElement<LambdaNode>() {

    override fun create(): LambdaNode {
        return LambdaNode().also {
            it.measurer = IntrinsicSizeMeasurers.DEFAULT
            it.transform = transform
        }
    }

    override fun update(node: LambdaNode) {
        if (node.transform !== transform) {
            node.transform = transform

            node.density?.let {
                val newMeasurer = transform.invoke(it)

                // Remeasure is requested only when the new result differs by equals from the
                // current measurer.
                if (newMeasurer != node.measurer) {
                    node.measurer = newMeasurer
                    node.invalidateMeasurements()
                }
            }
        }
    }

    override fun hashCode(): Int {
        var result = transform.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LambdaElement) return false

        if (transform !== other.transform) return false

        return true
    }
}
