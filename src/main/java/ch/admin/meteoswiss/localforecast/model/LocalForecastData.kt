/*
 * Holds a local forecast read from JSON: current weather, daily forecasts, warnings, a graph and
 * an optional climate graph; LocalForecastDataJsonAdapter reads and writes it.
 */
package ch.admin.meteoswiss.localforecast.model

import ch.admin.meteoswiss.net.model.DayForecast
import ch.admin.meteoswiss.net.model.LauncherCurrentWeather
import ch.admin.meteoswiss.shared.general.WarnOverviewEntry
import ch.admin.meteoswiss.shared.graphs.ClimateGraphData
import ch.admin.meteoswiss.shared.graphs.FavoriteGraphData
import ch.admin.meteoswiss.shared.map.WarningEntry
import com.squareup.moshi.JsonClass

/**
 * Both warning lists default to empty when their keys are absent, and klimaGraph is the only
 * nullable property.
 */
@JsonClass(generateAdapter = true)
data class LocalForecastData(
    val currentWeather: LauncherCurrentWeather,
    val forecast: List<DayForecast>,
    val warningsOverview: List<WarnOverviewEntry> = emptyList(),
    val warnings: List<WarningEntry> = emptyList(),
    val graph: FavoriteGraphData,
    val klimaGraph: ClimateGraphData?
)
