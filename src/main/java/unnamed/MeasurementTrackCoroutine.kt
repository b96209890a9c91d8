package unnamed

/**
 * Wraps one collectData call as a suspend function value.
 */
class MeasurementTrackCoroutine(
    private val definition: MeasurementDefinition,
    private val context: CacheControl,
    private val tags: Map<String, String>,
    private val properties: List<MeasurementProperty<*>>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        definition.collectData(
            context,
            tags,
            properties
        )
    }
}
