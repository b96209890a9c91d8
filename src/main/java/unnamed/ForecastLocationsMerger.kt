package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo

/**
 * Combines both location lists and keeps only the first [PlzInfo] for each
 * [PlzInfo.plz] value.
 */
class ForecastLocationsMerger {
    /**
     * Current locations come first, so on a duplicate plz the current entry wins over the
     * favorite.
     */
    operator fun invoke(currentLocations: List<PlzInfo>, favoriteLocations: List<PlzInfo>) =
        ArrayList(currentLocations + favoriteLocations).distinctBy(PlzInfo::plz).let {
            // Fallback to default location if no location was found
            it.ifEmpty { listOf(PlzInfo("800100", "Narnia")) }
        }
}
