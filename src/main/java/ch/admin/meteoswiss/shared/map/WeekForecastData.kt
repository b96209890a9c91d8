/*
 * Serializable forecast record for one day; dayDate is the only required field, and every
 * measurement and icon may be null.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import java.util.Date

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeekForecastData(
    val dayDate: Date,
    val temperatureMin: Int?,
    val temperatureMax: Int?,
    val iconAM: Int?,
    val iconPM: Int?,
    val iconDayV2: Int?,
    val windDirection: String?,
    val windSpeed: Int?,
): Serializable
