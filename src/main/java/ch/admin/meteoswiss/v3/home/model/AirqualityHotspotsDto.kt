/*
 * Moshi data model holding a timestamp and a list of air-quality hotspots, both with defaults.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.map.AirqualityHotspot
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirqualityHotspotsDto(
    val time: Long = 0,
    val data: ArrayList<AirqualityHotspot> = arrayListOf(),
) {

}
