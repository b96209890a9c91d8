package unnamed

/**
 * The lakes and airports map's view of a warning region found by [WeatherWarnings.findRegion]: the
 * key of its warnings, its region id and its name.
 */
object WarningRegionLookup {
    class Region(val regionKey: String, val id: Int, val name: String)

    @JvmStatic
    fun findRegion(regionId: String, geoJson: String?): Region? =
        WeatherWarnings.findRegion(regionId, geoJson)?.let { Region(it.warnregionId, it.regionId, it.name) }
}
