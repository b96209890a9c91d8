/*
 * Asks the backend's homescreen forecast endpoint for a station, always passing this fetcher's
 * fixed graphType.
 */
package unnamed

class ShortTermGraphFetcher(private val controller: BackendServiceController, private val graphType: String) {
    suspend fun fetch(stationId: String) = controller.wsV1Service.getHomescreenForecastByPlz(stationId, graphType)
}
