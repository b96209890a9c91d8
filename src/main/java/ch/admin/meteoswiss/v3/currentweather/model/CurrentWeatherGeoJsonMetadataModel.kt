package ch.admin.meteoswiss.v3.currentweather.model

import com.squareup.moshi.JsonClass

/**
 * The metadata of the current weather GeoJSON: its top-level "properties".
 */
@JsonClass(generateAdapter = true)
internal data class CurrentWeatherGeoJsonMetadataModel(
    val properties: CurrentWeatherGeoJsonPropertyModel
)
