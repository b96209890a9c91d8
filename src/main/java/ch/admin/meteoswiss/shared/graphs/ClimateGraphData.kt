/*
 * Groups temperature, sunshine and precipitation graph values under a start value. Only start has
 * a default, 0.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClimateGraphData (
    val start: Long = 0L,
    val temperatureGraphValues: ClimateGraphValues,
    val sunshineGraphValues: ClimateGraphValues,
    val precipitationGraphValues: ClimateGraphValues
) : Serializable
