/*
 * Tags each emitted value with its source flow's index, sends it to a shared channel, then yields.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class CombineCollector<T>(
    private val channel: Channel<IndexedValue<Any?>>,
    private val index: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
