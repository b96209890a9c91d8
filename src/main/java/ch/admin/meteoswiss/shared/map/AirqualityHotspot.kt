/*
 * Air quality hotspot for one station; only stationId is required, the rest default to zero or
 * false.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirqualityHotspot(
    val stationId: String,
    val lat: Float = 0f,
    val lon: Float = 0f,
    val value: Float = 0f,
    val overThreshold: Boolean = false,
) : Serializable
