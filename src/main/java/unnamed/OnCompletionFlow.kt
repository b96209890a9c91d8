/*
 * Wraps upstream so that onCompletion runs once collection ends. On failure, onCompletion receives
 * the exception through a ThrowingCollector, and the exception is then rethrown. On normal
 * completion it receives null and a SafeCollector wrapping collector, which is released afterwards
 * even if onCompletion throws.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

private class OnCompletionFlow<T>(
    private val upstream: Flow<T>,
    private val onCompletion: suspend (FlowCollector<T>, Throwable?) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            ThrowingCollector(e).invokeSafely(onCompletion, e)
            throw e
        }
        val safeCollector = SafeCollector(collector, currentCoroutineContext())
        try {
            onCompletion.invoke(safeCollector, null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
