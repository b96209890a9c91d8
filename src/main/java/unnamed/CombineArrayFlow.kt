package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Only four flows are combined: the combiner reads args 0 to 3, so flows needs at least four.
 */
internal class CombineArrayFlow<T>(
    private val flows: Array<Flow<Any?>>,
    private val combiner: suspend (Any?, Any?, Any?, Any?) -> T
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        collector.combineInternal(flows, { null }) {
            combineArrayFlowCollector(this, it, combiner)
        }
    }
}
