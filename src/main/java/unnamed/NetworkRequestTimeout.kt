package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Started per request; cancelled when NetworkCallbackCompletion receives a result.
 */
internal class NetworkRequestTimeout(private val tracker: NetworkTracker, private val channel: CoroutineScope) {

    suspend fun invokeSuspend() {
        // report the constraint as not met once the timeout has passed
        CoroutineUtils.delay(1000L)
        Registry.get()
        val b1 = ConstraintResult.NotMet(7)
        channel.trySend(b1)
    }
}
