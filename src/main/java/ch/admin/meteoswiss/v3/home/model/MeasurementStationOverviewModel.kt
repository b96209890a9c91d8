/*
 * Holds one measurement station's snapshot: identity, altitude, timestamps and nullable
 * temperature, precipitation and wind readings.
 */
package ch.admin.meteoswiss.v3.home.model

import java.time.LocalDateTime

data class MeasurementStationOverviewModel(
    val id: String,
    val name: String,
    val altitude: Int,
    val time: Long,
    val localDateTime: LocalDateTime,
    val temperature: Float?,
    val precipitation: Float?,
    val windSpeed: Float?,
    val windDirection: Int?
)
