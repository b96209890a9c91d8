/*
 * Holds a warnings payload whose adapter Moshi generates from the annotation; capTime,
 * maxLevelForRegionType and maxForType are non-null, so JSON null for them is rejected, while the
 * others accept null.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.map.EarthquakePoint
import ch.admin.meteoswiss.shared.map.WarnLink
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningsDto(
    val capTime: Long,
    val urls: ArrayList<WarnLink>?,
    val warnings: HashMap<String, ArrayList<WarningDto>>?,
    val geoJson: String?,
    val points: ArrayList<EarthquakePoint>?,
    val maxLevelForRegionType: ArrayList<WarningForRegionTypeDto>,
    val maxForType: List<WarningForTypeDto>,
    val maxLevelAirport: Int?,
    val maxLevelLake: Int?,
)
