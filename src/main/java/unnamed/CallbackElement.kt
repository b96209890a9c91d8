/*
 * Modifier element wrapping a callback whose equality and hash follow the lambda's identity, so an
 * existing node is kept and update only swaps its callback.
 */
package unnamed

internal class CallbackElement(val block: Function1<Optional, Unit>) : ModifierElement() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        else -> when(other) {
            is CallbackElement -> {
                // Reference comparison, so a new lambda instance counts as a change even with
                // identical code.
                other.block === this.block
            }
            else -> false
        }
    }

    override fun create(): CallbackNode = CallbackNode(0).apply { callback = block }

    override fun hashCode(): Int = block.hashCode()


    override fun update(c1: Modifier2.ModifierNode) {
        (c1 as CallbackNode).callback = this.block
    }
}
