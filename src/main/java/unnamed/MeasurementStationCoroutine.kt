/*
 * Suspend function object that requests the station overview from wsV1Service for the given API,
 * sending list joined by commas, so ["A", "B"] becomes "A,B".
 */
package unnamed

import retrofit2.Response

class MeasurementStationCoroutine(
    private val context: BackendServiceController,
    private val list: List<String>,
) : suspend (String) -> Response<List<WsV1Overview>> {
    override suspend fun invoke(api: String) =
        context.wsV1Service.getStationOverview(api, list.toList().joinToString(","))
}
