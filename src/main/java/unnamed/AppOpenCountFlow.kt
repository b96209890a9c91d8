/*
 * Maps each Preferences snapshot from upstream to its app open count. It emits once per snapshot,
 * with no deduplication.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits the stored app open count, 0 when none is stored.
 */
internal class AppOpenCountFlow(private val upstream: Flow<Preferences>, private val store: AppInsightsDataStore): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { preferences->
            val appOpenCount = preferences[store.appOpenCountKey] ?: 0
            // emit suspends until the downstream collector returns.
            collector.emit(appOpenCount)
        }
    }
}
