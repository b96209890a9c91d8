/*
 * Moshi-serializable holder of two Int-keyed maps, forecasts and graph data, each defaulting to
 * empty when absent from the JSON.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomecreenLocationForecastsDto(
    val forecast: Map<Int, LocationForecastDto> = emptyMap(),
    val graph: Map<Int, HomescreenGraphData> = emptyMap()
)
