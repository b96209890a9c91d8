/*
 * Serializable record of three Int sizes, each defaulting to 0 when omitted.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphSizeAttributes(
    val pixels: Int = 0,
    val leftLegendWidth: Int = 0,
    val rightLegendWidth: Int = 0
) : Serializable
