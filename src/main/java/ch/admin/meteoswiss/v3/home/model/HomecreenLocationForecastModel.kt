/*
 * Pairs an optional forecast-and-warnings DTO with optional homescreen graph data; either may be
 * null.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData

data class HomecreenLocationForecastModel(
    val forecastAndWarnings: LocationForecastDto?,
    val graph: HomescreenGraphData?
)
