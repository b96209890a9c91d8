/*
 * Modifier element with a fixed Max size mode and enabled flag, which create and update copy into
 * a SizeNode.
 */
package unnamed

internal class SizeElement : ModifierElement() {
    val size: SizeMode = SizeMode.Max
    val enabled: Boolean = true

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            else -> (other as? SizeElement)?.let { value ->
                size == value.size && enabled == value.enabled
            } == true
        }
    }

    override fun create(): SizeNode = SizeNode().apply {
        size = this@SizeElement.size
        enabled = this@SizeElement.enabled
    }

    override fun hashCode(): Int {
        // Built from the same two fields equals compares, so equal elements always share a hash.
        return (size.hashCode() * 31) + enabled.hashCode()
    }

    override fun update(c1: Modifier2.ModifierNode) {
        // The cast throws for any node that is not a SizeNode.
        val mode = c1 as SizeNode
        mode.size = size
        mode.enabled = enabled
    }
}
