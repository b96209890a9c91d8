/*
 * Wraps a nullable flow so that downstream collectors receive only non-null values; each collect
 * subscribes to the upstream flow again.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullFlow(
    private val flow: Flow<Any?>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(FilterNotNullCollector(collector))
    }

    /**
     * Null values are dropped and are not passed to the wrapped collector.
     */
    class FilterNotNullCollector(
        private val collector: FlowCollector<Any>,
    ) : FlowCollector<Any?> by FlowCollector({ value -> value?.let { collector.emit(it) } })
}
