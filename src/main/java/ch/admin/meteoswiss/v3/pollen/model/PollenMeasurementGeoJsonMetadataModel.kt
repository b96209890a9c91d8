package ch.admin.meteoswiss.v3.pollen.model

import com.squareup.moshi.JsonClass

/**
 * The "properties" of the current pollen GeoJSON: measurement time and the colour of each type's
 * highest value.
 */
@JsonClass(generateAdapter = true)
data class PollenMeasurementGeoJsonMetadataModel(
    val properties: PollenMeasurementGeoJsonPropertyModel
)
