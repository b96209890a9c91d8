/*
 * Station record for the map; code, statusColour and name have no defaults and are non-null, so
 * the generated adapter throws if any is missing or null, while lat and lon fall back to 0.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MetarData(
        val code: String,
        val statusColour: String,
        val lat: Float = 0.0f,
        val lon: Float = 0.0f,
        val name: String
) : Serializable
