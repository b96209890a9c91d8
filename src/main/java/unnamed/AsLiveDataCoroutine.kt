/*
 * Bridges a Flow into a LiveData builder block: invoke collects the source, and each value it
 * produces is re-emitted into the LiveDataScope, suspending until the flow completes.
 */
package unnamed

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsLiveDataCoroutine(
    val source: Flow<Any?>,
) {

    suspend fun invoke(scope: LiveDataScope<Any?>) {
        val collector = LiveDataEmitterCollector(scope)
        source.collect(collector)
    }

    class LiveDataEmitterCollector<T>(
        val scope: LiveDataScope<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            scope.emit(value)
        }
    }
}
