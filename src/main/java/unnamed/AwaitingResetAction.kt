/*
 * Invoking calls O() on the held ww3, then runs the stored block with the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AwaitingResetAction(private val scope: ww3, private val block: suspend (CoroutineScope) -> Unit) {
    suspend operator fun invoke(pointer: CoroutineScope) {
        scope.O()
        block(pointer)
    }
}
