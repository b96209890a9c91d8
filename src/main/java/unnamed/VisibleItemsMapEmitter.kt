package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each non-null [PlusSurvey] in a [PlusSurveyItem]; null is passed on as null.
 */
class VisibleItemsMapEmitter<T>(private val collector: FlowCollector<PlusSurveyItem?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any non-null value other than a PlusSurvey throws ClassCastException here.
        collector.emit((value as PlusSurvey?)?.let(::PlusSurveyItem))
    }
}
