package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStartFlow(
    val upstream: Flow<Any?>,
    val preferences: BackendConfigStore
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        val appStartCollector = AppStartCollector(collector, preferences)
        upstream.collect(appStartCollector)
    }

    class AppStartCollector(
        val collector: FlowCollector<Long>,
        val preferences: BackendConfigStore
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Every upstream value must be a Preferences. A missing stored value becomes 0, so
            // collectors always receive a Long, never null.
            val lastStart = (value as Preferences).get(preferences.KEY_LAST_APP_START) ?: 0L
            collector.emit(lastStart)
        }
    }
}
