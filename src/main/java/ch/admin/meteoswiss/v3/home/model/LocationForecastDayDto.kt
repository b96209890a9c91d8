/*
 * One forecast day for a location: a required date plus nullable iconDayV2, minimum and maximum
 * temperature, and precipitation.
 */
package ch.admin.meteoswiss.v3.home.model

import java.time.LocalDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationForecastDayDto(
    val dayDate: LocalDate,
    val iconDayV2: Int?,
    val temperatureMin: Int?,
    val temperatureMax: Int?,
    val precipitation: Float?,
)
