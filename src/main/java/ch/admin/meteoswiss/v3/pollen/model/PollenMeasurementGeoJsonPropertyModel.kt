/*
 * Holds a pollen timestamp and a string-to-string color map; both fields are required.
 */
package ch.admin.meteoswiss.v3.pollen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollenMeasurementGeoJsonPropertyModel(
    val pollenTime: Long,
    val maxColors: Map<String, String>
)
