/*
 * Holds four float bounds of a map area for Moshi-generated JSON conversion.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapBounds(
    val leftY: Float,
    val rightY: Float,
    val lowerX: Float,
    val upperX: Float
)
