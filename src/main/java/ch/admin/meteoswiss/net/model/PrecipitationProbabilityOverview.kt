/*
 * Groups a list of daily precipitation probabilities with one MapBounds position.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecipitationProbabilityOverview(
    val days: List<PrecipitationProbabilityDay>,
    val position: MapBounds
)
