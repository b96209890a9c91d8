/*
 * Bundles the list of regions and the list of airports into one serializable, JSON-mapped value.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class GaforMetadata(
    val regions: ArrayList<GaforRegion>,
    val airports: ArrayList<GaforAirport>
): Serializable
