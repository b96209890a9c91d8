package unnamed

/**
 * Maps the upstream values to [PlusSurveyItem]s through [VisibleItemsMapEmitter].
 */
class VisibleItemsMapCollector(private val upstream: Flow2<PlusSurvey?>) : Flow2<PlusSurveyItem?> {
    /**
     * A null survey upstream yields a null item, never skipped.
     */
    override suspend fun collect(collector: FlowCollector<PlusSurveyItem?>) {
        upstream.collect(VisibleItemsMapEmitter(collector))
    }
}
