/*
 * Describes one UV location by coordinates, name, zoom level and nullable UV indices for two days
 * under four index names. It has a generated Moshi adapter and Java serialization.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UvInfo(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val name: String,
    val uvIndexDay0: Int?,
    val uvIndexDay1: Int?,
    val uvIndex1000Day0: Int?,
    val uvIndex1000Day1: Int?,
    val uvIndex2000Day0: Int?,
    val uvIndex2000Day1: Int?,
    val uvIndex3000Day0: Int?,
    val uvIndex3000Day1: Int?,
    val zoomLevel: Int = 0,
) : Serializable
