package ch.admin.meteoswiss.v3.weekforecast.model

import com.squareup.moshi.JsonClass

/**
 * The metadata of the week forecast GeoJSON: its top-level "properties".
 */
@JsonClass(generateAdapter = true)
data class ForecastGeoJsonMetadataModel(
    val properties: ForecastGeoJsonPropertyModel
)
