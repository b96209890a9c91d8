/*
 * Suspend function object that, when invoked, hands the stored CacheControl, tags and value list
 * to the UserMetric's collectData.
 */
package unnamed

class MeasurementTrackCoroutine(
    private val definition: UserMetric,
    private val context: CacheControl,
    private val tags: Map<String, String>,
    private val properties: List<UserMetric.Value>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        definition.collectData(
            context,
            tags,
            properties
        )
    }
}
