/*
 * Hotspot list with its timestamp; data is required, while timestamp defaults to zero.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirqualityHotspotData(
    val timestamp: Long = 0,
    val data: ArrayList<AirqualityHotspot>,
) : Serializable
