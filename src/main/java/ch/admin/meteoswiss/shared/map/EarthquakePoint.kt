/*
 * Map point with coordinates, a radius and an integer warnLevel, each 0 when missing from the
 * JSON.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EarthquakePoint(
        val lat: Double = 0.0,
        val lon: Double = 0.0,
        val radius: Double = 0.0,
        val warnLevel: Int = 0
) : Serializable
