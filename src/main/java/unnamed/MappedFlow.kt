package unnamed

internal class MappedFlow(
    private val original: Flow2<PreferenceSnapshot>,
    private val payload: BackendConfigStore
) : Flow2<String> {
    /**
     * Each collection re-collects original, mapping every snapshot to a string.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        original.collect(MappedFlowCollector(collector, payload))
    }
}
