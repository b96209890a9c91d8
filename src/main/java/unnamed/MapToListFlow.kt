/*
 * Flow that turns each upstream query into the full list of its rows. The query runs on the given
 * context, and the list is emitted downstream in the collector's own context.
 */
package unnamed

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MapToListFlow(val source: Flow<Query<Any>>, val context: CoroutineContext):
    Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        source.collect { query ->
            val list = withContext(this@MapToListFlow.context) { query.executeAsList() };
            collector.emit(list)
        }

    }
}
