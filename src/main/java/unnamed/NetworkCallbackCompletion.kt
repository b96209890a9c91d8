/*
 * Cancels the timeout job when a constraint result arrives, then offers that result to the channel
 * through trySend.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class NetworkCallbackCompletion(
    private val deferred: LaunchedJob,
    private val channel: CoroutineScope
) : (ConstraintResult) -> Unit {
    override fun invoke(g: ConstraintResult) {
        deferred.cancel(null)  // kill timer
        channel.trySend(g)
    }
}
