/*
 * A latitude and longitude pair, both defaulting to 0.0, that is Serializable and mapped to JSON
 * by Moshi.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLon (
        val lat: Double = 0.0,
        val lon: Double = 0.0
): Serializable
