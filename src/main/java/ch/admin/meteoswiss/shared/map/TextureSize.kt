/*
 * Integer width and height, each 0 when the JSON omits it.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TextureSize(
        val width: Int = 0,
        val height: Int = 0
) : Serializable
