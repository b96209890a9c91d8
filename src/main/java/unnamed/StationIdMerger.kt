/*
 * Builds the ordered list of station identifiers with duplicates removed: location stations first
 * when autoLocation is on, then the chosen stations. For example, [A, B] with [B, C] gives [A, B,
 * C].
 */
package unnamed

import ch.admin.meteoswiss.v3.search.model.WeatherStation

internal class StationIdMerger {

    suspend operator fun invoke(
        autoLocation: Boolean,
        locationStations: List<String>,
        stations: List<WeatherStation>
    ): List<String> {
        return buildList {
            if (autoLocation) {
                addAll(locationStations)
            }
            addAll(stations.map { it.station.identifier })
        }.distinct()
    }

}
