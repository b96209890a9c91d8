package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * Maps the upstream values to [PlusSurveyItem]s through [VisibleItemsMapEmitter].
 */
class VisibleItemsMapCollector(private val upstream: Flow<PlusSurvey?>) : Flow<PlusSurveyItem?> {
    /**
     * A null survey upstream yields a null item, never skipped.
     */
    override suspend fun collect(collector: FlowCollector<PlusSurveyItem?>) {
        upstream.collect(VisibleItemsMapEmitter(collector))
    }
}
