/*
 * Holds graph time-series data read from JSON by Moshi, made of two start values plus lists of
 * per-interval values. Because it implements Serializable, whole instances can go through Java
 * serialization.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated adapter sets a missing start or startLowResolution to 0 and a missing nullable
 * list to null, but fails the parse if any non-null list is absent.
 */
@JsonClass(generateAdapter = true)
data class FavoriteGraphData(
    val start: Long = 0L,
    val startLowResolution: Long = 0L,
    val weatherIcon3hV2: ArrayList<Int>,
    val windDirection3h: ArrayList<Int>,
    val windSpeed3h: ArrayList<Float>,
    val sunrise: ArrayList<Long>,
    val sunset: ArrayList<Long>,
    val temperatureMin1h: ArrayList<Float>,
    val temperatureMax1h: ArrayList<Float>,
    val temperatureMean1h: ArrayList<Float>,
    val precipitation10m: ArrayList<Float>,
    val precipitation1h: ArrayList<Float>,
    val precipitationMin1h: ArrayList<Float>,
    val precipitationMax1h: ArrayList<Float>,
    val precipitationMin10m: ArrayList<Float>,
    val precipitationMax10m: ArrayList<Float>,
    val windSpeed1h: ArrayList<Float>?,
    val windSpeed1hq10: ArrayList<Float>?,
    val windSpeed1hq90: ArrayList<Float>?,
    val gustSpeed1h: ArrayList<Float>?,
    val gustSpeed1hq10: ArrayList<Float>?,
    val gustSpeed1hq90: ArrayList<Float>?,
    val sunshine1h: ArrayList<Float>?,
    val precipitationProbability3h: ArrayList<Float>?
) : Serializable
