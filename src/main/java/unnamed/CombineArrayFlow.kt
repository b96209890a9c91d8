/*
 * Combines the latest values of all flows and hands the first four to combiner, emitting each
 * result. flows needs at least four entries.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombineArrayFlow<T>(
    private val flows: Array<Flow<Any?>>,
    private val combiner: suspend (Any?, Any?, Any?, Any?) -> T
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        combine(flows.asList()) { combiner(it[0], it[1], it[2], it[3]) }.collect(collector)
    }
}
