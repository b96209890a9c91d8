/*
 * Calls combiner on the first four entries of args and emits its single result to collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> combineArrayFlowCollector(
    collector: FlowCollector<T>,
    args: Array<Any?>,
    combiner: suspend (Any?, Any?, Any?, Any?) -> T
) {
    val result = combiner(args[0], args[1], args[2], args[3])
    collector.emit(result)
}
