/*
 * Declares the current-conditions record read from JSON by its generated adapter; every property
 * has a default, so an empty JSON object yields stationId null, time 0, icon 0 and null readings.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LauncherCurrentWeather(
    val stationId: String? = null,
    val time: Long = 0L,
    @Json(name = "iconV2") val icon: Int = 0,
    val temperature: Float? = null,
    val windSpeed: Float? = null,
    val windGust: Float? = null,
    val windDirection: Int? = null,
    val precipitation: Float? = null,
    val humidity: Int? = null,
    val pressureSea: Float? = null,
    val sunshine: Int? = null,
    val dewPoint: Float? = null,
)
