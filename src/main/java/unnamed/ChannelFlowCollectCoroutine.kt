/*
 * Collects a ChannelFlow by running its collectToFun in a producer coroutine that sends into a
 * channel built from the flow's capacity and overflow policy. The collector receives every element
 * through emitAll. Because this runs inside coroutineScope, the call returns only after the
 * producer has finished too.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

private suspend fun <T> ChannelFlow<T>.collect(collector: FlowCollector<T>) = coroutineScope {
    val context = context
    val capacity = capacity
    // A capacity of -3 is replaced by -2 before the channel is built, and any other value passes
    // through unchanged.
    val validCapacity = if (capacity == -3) -2 else capacity
    val bufferOverflow = onBufferOverflow
    val collectToFun = collectToFun

    val channel =
        Channel<T>(validCapacity, onBufferOverflow = bufferOverflow)
    val newCoroutineContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine<T>(newCoroutineContext, channel)
    // With ATOMIC start, the producer begins running even if the scope is cancelled before it
    // starts.
    coroutine.start(CoroutineStart.ATOMIC, receiver = coroutine, block = collectToFun)
    collector.emitAll(coroutine)
}
