package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData

import unnamed.ox3

/**
 * Both maps default to empty, so JSON without a key yields an empty map.
 */
@ox3(generateAdapter = true)
data class HomecreenLocationForecastsDto(
    val forecast: Map<Int, LocationForecastDto> = emptyMap(),
    val graph: Map<Int, HomescreenGraphData> = emptyMap()
)
