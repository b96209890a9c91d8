/*
 * An immutable, serializable favourite-station record mapped by Moshi; height falls back to 0 when
 * absent.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteWeatherstation (
    val name: String,
    val identifier: String,
    val height: Int = 0,
    val distance: String
): Serializable
