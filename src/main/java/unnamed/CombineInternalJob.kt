/*
 * Collects one indexed flow into the shared channel, counting down live collectors when it stops.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

suspend fun <R> combineInternalJob(
    flows: Array<out Flow<Any?>>,
    index: Int,
    remainingFlows: AtomicInteger,
    intermediateChannel: Channel<IndexedValue<Any?>>
) {
    try {
        flows[index].collect(CombineCollector(intermediateChannel, index))
    } finally {
        // Runs on failure or cancellation too, so the last collector to stop closes the channel.
        if (remainingFlows.decrementAndGet() == 0) {
            intermediateChannel.close()
        }
    }
}
