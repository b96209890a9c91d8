/*
 * Declares the daily forecast record that Moshi maps from JSON, renaming dayDate and iconDayV2;
 * only the date lacks a default and must be present.
 */
package ch.admin.meteoswiss.net.model

import java.time.LocalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayForecast(
    @Json(name = "dayDate") val date: LocalDate,
    @Json(name = "iconDayV2") val icon: Int = 0,
    val temperatureMin: Int? = null,
    val temperatureMax: Int? = null,
    val precipitation: Float? = null,
    val precipitationMin: Float? = null,
    val precipitationMax: Float? = null,
)
