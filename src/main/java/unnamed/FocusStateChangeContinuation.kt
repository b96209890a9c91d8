/*
 * A suspend callable that runs FocusUpdater.update on the stored node with null.
 */
package unnamed

class FocusStateChangeContinuation(private val node: FocusableNode) {
    suspend operator fun invoke() {
        FocusUpdater.update(node, null)
    }
}
