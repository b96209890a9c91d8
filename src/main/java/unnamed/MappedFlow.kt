/*
 * Flow that maps each Preferences snapshot to the stored backend-config string, or null when
 * absent, through MappedFlowCollector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.Preferences

internal class MappedFlow(
    private val original: Flow<Preferences>,
    private val payload: BackendConfigStore
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect subscribes anew to the original flow.
        original.collect(MappedFlowCollector(collector, payload))
    }
}
