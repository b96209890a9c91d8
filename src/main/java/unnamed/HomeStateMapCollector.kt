package unnamed

/**
 * Maps the upstream values to [AlertItem]s through [HomeStateMapEmitter].
 */
class HomeStateMapCollector(private val upstream: Flow2<Any?>) : Flow2<AlertItem> {
    /**
     * Each collect call wraps the downstream collector in a fresh emitter.
     */
    override suspend fun collect(collector: FlowCollector<AlertItem>) {
        upstream.collect(HomeStateMapEmitter(collector))
    }
}
