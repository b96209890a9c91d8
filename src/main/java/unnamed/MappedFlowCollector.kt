package unnamed

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class MappedFlowCollector<T>(
    private val collector: FlowCollector<String?>,
    private val payload:  BackendConfigStore
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Values other than Preferences fail the cast; otherwise emits the backend-config
        // entry, null when none is stored (as loadBackendConfiguration reads it).
        collector.emit((value as Preferences).get(payload.backendConfigKey))
    }
}
