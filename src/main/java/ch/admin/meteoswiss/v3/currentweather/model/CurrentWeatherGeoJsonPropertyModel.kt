/*
 * Holds one smnTime value, and Moshi generates its JSON adapter.
 */
package ch.admin.meteoswiss.v3.currentweather.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CurrentWeatherGeoJsonPropertyModel(
    val smnTime: Long
)
