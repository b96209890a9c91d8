package ch.admin.meteoswiss.v3.pollen.model

import unnamed.ox3

/**
 * Both fields are non-null, so decoding fails when either is absent.
 */
@ox3(generateAdapter = true)
data class PollenMeasurementGeoJsonPropertyModel(
    val pollenTime: Long,
    val maxColors: Map<String, String>
)
