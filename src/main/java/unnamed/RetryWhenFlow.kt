/*
 * Re-collects the upstream into the same collector after each failure for as long as the predicate
 * returns true; the predicate gets the cause and a zero-based attempt count. A false result
 * rethrows the cause, and normal completion ends collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RetryWhenFlow<T : Any>(
    private val upstream: Flow<T>,
    private val predicate: suspend FlowCollector<T>.(cause: Throwable, attempt: Long) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        var attempt = 0L
        collect@while (true) {
            // Only failures of the upstream flow are returned here; null means it completed normally
            val cause = upstream.collectCatching(collector) ?: break@collect
            if (collector.predicate(cause, attempt)) {
                ++attempt
                continue@collect
            } else {
                throw cause
            }
        }
    }
}
