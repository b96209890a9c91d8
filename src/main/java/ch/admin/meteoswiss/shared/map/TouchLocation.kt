/*
 * Float x and y position, each 0 when the JSON omits it.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TouchLocation(
        val x: Float = 0.0f,
        val y: Float = 0.0f
) : Serializable
