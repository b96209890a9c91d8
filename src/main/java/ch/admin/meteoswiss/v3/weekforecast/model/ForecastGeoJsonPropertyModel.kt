/*
 * Holds a required start day string and maximum day offset.
 */
package ch.admin.meteoswiss.v3.weekforecast.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastGeoJsonPropertyModel(
    val startDay: String,
    val maxDaysOffset: Int
)
