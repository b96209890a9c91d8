/*
 * Calls the operator with the collector as receiver, inline in the caller's coroutine.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> undispatchedCollectCoroutine(
    crossinline operator: suspend FlowCollector<T>.() -> Unit,
    collector: FlowCollector<T>
): Unit = collector.operator()
