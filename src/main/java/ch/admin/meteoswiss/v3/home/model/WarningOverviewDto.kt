/*
 * Holds warning overview data decoded from JSON through a Moshi-generated adapter: nested maps of
 * warning entries keyed by Int per region kind, per-type maxima, earthquake points, GeoJSON
 * strings and forest-fire teasers keyed by String. Callers look up a teaser with
 * findWaldbrandTeaser rather than reading the map directly.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.net.model.WaldbrandTeaser
import ch.admin.meteoswiss.shared.map.EarthquakePoint
import ch.admin.meteoswiss.shared.map.WarningOverviewEntry
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningOverviewDto(
    @CreateInstanceWhenNull
    val maxForRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>> = HashMap(),
    @CreateInstanceWhenNull
    val maxForForestRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>> = HashMap(),
    @CreateInstanceWhenNull
    val maxForHydroRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>> = HashMap(),
    @CreateInstanceWhenNull
    val maxForRiverHydroRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>  = HashMap(),
    @CreateInstanceWhenNull
    val maxForLakeHydroRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>  = HashMap(),
    val maxForType: List<WarningForTypeDto>,
    val maxLevelAirport: Int = 0,
    val maxLevelLake: Int = 0,
    val hasSommerBulletin: Boolean = false,
    var waldbrandTeaser: Map<String, WaldbrandTeaser>?,
    @CreateInstanceWhenNull
    val earthQuakePoints: ArrayList<EarthquakePoint> = arrayListOf(),
    val geojsonLakesAndAirports: String?,
    val geojsonDrought: String?,
    val geojsonForestFires: String?,
    val geojsonSevereWeather: String?,
    val geojsonEarthquakes: String?,
    val geojsonFloods: String?,
    val geojsonAvalanches: String?,
){
    // if region is not part of waldbrand teaser, get first teaser from list
    fun findWaldbrandTeaser(key: String): WaldbrandTeaser? {
        // A null or empty map yields null; the takeIf keeps first() from throwing
        // NoSuchElementException on an empty map. For example, with only key "A" present, asking
        // for "B" returns the teaser stored under "A", the first value in the map's iteration
        // order.
        return waldbrandTeaser?.takeIf { it.isNotEmpty() }?.let { it[key] ?: it.values.first() }
    }
}
