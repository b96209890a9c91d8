/*
 * JSON-mapped frame bounds, with every field optional and possibly null.
 */
package ch.admin.meteoswiss.animations

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bounds(
    val leftY: Int?,
    val rightY: Int?,
    val lowerX: Int?,
    val upperX: Int?,
)
