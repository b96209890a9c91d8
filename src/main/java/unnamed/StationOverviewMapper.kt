/*
 * Maps overview DTOs, keyed by station id, into display models in the order of the configured
 * station ids. Ids whose entry is absent or null are skipped. Name and altitude come from the view
 * model's station info provider, and the epoch-millis time is also converted to a local date-time
 * in DateTimeUtils.zoneId.
 */
package unnamed

import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewDto
import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewModel
import java.time.Instant

internal class StationOverviewMapper(private val stationIds: List<String>,private val homeViewModel:HomeViewModel,) : (Map<String, MeasurementStationOverviewDto?>) -> List<MeasurementStationOverviewModel> {
    override fun invoke(map: Map<String, MeasurementStationOverviewDto?>): List<MeasurementStationOverviewModel> {
        // Example: ids [A, B, C] with the map {C: dto, A: null} yield one model, for C.
        return stationIds.mapNotNull { stationId ->
            map[stationId]?.let {
                MeasurementStationOverviewModel(
                    it.stationId,
                    homeViewModel.stationInfoProvider().getNameForWeatherstation(it.stationId, homeViewModel.language()),
                    homeViewModel.stationInfoProvider().getAltitudeForWeatherstation(it.stationId),
                    it.time,
                    Instant.ofEpochMilli(it.time).atZone(DateTimeUtils.zoneId).toLocalDateTime(),
                    it.temperature,
                    it.precipitation,
                    it.windSpeed,
                    it.windDirection,
                )
            }
        }
    }

}
