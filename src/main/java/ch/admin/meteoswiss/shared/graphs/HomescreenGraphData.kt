/*
 * Serializable bundle of a start Long, which defaults to 0, and nine required Float lists. Three
 * lists hold 1h temperature minimum, maximum and mean, three hold 1h precipitation, and three hold
 * 10m precipitation.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import java.util.ArrayList

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomescreenGraphData(
    val start: Long = 0L,
    val temperatureMin1h: ArrayList<Float>,
    val temperatureMax1h: ArrayList<Float>,
    val temperatureMean1h: ArrayList<Float>,
    val precipitationMean1h: ArrayList<Float>,
    val precipitationMin1h: ArrayList<Float>,
    val precipitationMax1h: ArrayList<Float>,
    val precipitation10m: ArrayList<Float>,
    val precipitationMin10m: ArrayList<Float>,
    val precipitationMax10m: ArrayList<Float>
) : Serializable
