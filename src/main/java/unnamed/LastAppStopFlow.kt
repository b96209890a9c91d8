/*
 * Maps each preferences snapshot from upstream to the stored last-app-stop value, emitting 0 when
 * the key is absent. Each collect call collects upstream anew.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastAppStopFlow(
    private val upstream: Flow<Preferences>,
    private val store: BackendConfigStore,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val value = value[store.KEY_LAST_APP_STOP] ?: 0L
                collector.emit(value)
            }
        })
    }
}
