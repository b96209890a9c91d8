/*
 * One station's measurement snapshot: a required station id and Long time, plus ten nullable
 * readings such as temperature, wind, precipitation, humidity and pressure.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementStationOverviewDto(
    val stationId: String,
    val time: Long,
    val iconV2: Int?,
    val temperature: Float?,
    val windSpeed: Float?,
    val windGust: Float?,
    val windDirection: Int?,
    val precipitation: Float?,
    val humidity: Int?,
    val pressureSea: Float?,
    val sunshine: Int?,
    val dewPoint: Float?
)
