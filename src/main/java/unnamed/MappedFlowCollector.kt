package unnamed

internal class MappedFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val payload:  BackendConfigStore
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Values other than PreferenceSnapshot fail the cast; otherwise emits the backend-config
        // entry.
        collector.emit(((value as PreferenceSnapshot).get(payload.backendConfigKey)))
    }
}
