package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * Maps the upstream values to [AlertItem]s through [HomeStateMapEmitter].
 */
class HomeStateMapCollector(private val upstream: Flow<Any?>) : Flow<AlertItem> {
    /**
     * Each collect call wraps the downstream collector in a fresh emitter.
     */
    override suspend fun collect(collector: FlowCollector<AlertItem>) {
        upstream.collect(HomeStateMapEmitter(collector))
    }
}
