/*
 * Finds a display name for a reported position, then stores the name, the position and its source
 * on the report view model. The lookups run on the IO dispatcher. The name comes from whichever is
 * nearer, the closest postal code or the closest mountain; when both are far away, it comes from
 * the geocoder.
 */
package unnamed

import android.location.Geocoder
import android.location.Location
import ch.admin.meteoswiss.crowdsourcing.model.UserReportPositionSource
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportViewModel
import ch.admin.meteoswiss.shared.map.LatLon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.min

suspend fun ReportViewModel.setReportLocation(
    location: LatLon,
    source: UserReportPositionSource
) {
    val locationName = withContext(Dispatchers.IO) {
        val metadataDatabase = this@setReportLocation.metadataDatabase
        val nearestPlz = metadataDatabase.getNearestPlz(location.lat, location.lon)
        val plzCoordinates = metadataDatabase.getLatLonForPlz(nearestPlz.plz)
        // distanceBetween writes the distance in metres into index 0, so a one-element array is
        // enough.
        val plzDistanceResults = FloatArray(1)
        Location.distanceBetween(
            location.lat,
            location.lon,
            plzCoordinates.lat,
            plzCoordinates.lon,
            plzDistanceResults
        )
        val plzDistance = plzDistanceResults[0]
        val mountainName = context.getString(R.string.mountain_autocomplete_name_filter)
        val mountainResults = metadataDatabase.mountainAutocompletionResults(
            "",
            location.lat,
            location.lon,
            mountainName
        )
        // first() throws NoSuchElementException when the search returns no mountain.
        val nearestMountain = mountainResults.first()
        val mountainCoordinates = metadataDatabase.getLatLonForPlz(nearestMountain.plz)
        val mountainResults2 = FloatArray(1)
        Location.distanceBetween(
            location.lat,
            location.lon,
            mountainCoordinates.lat,
            mountainCoordinates.lon,
            mountainResults2
        )
        val mountainDistance = mountainResults2[0]
        val nearestDistance = min(plzDistance, mountainDistance)

        // More than 5 km from both the nearest postal code and mountain: ask the geocoder for a place name
        if (nearestDistance > 5000f) {
            val geocoder = Geocoder(context, Locale.getDefault())
            // Geocoder errors become null, so the name ends up null instead of the whole lookup
            // failing.
            val geocoderResults = try {
                geocoder.getFromLocation(location.lat, location.lon, 1)
            } catch (e: Exception) {
                null
            }
            val foundAddress = geocoderResults?.getOrNull(0)
            // Takes the most specific non-null field: locality, then subAdminArea, then adminArea,
            // then countryName. The name is null if no address was found.
            foundAddress?.run { locality ?: subAdminArea ?: adminArea ?: countryName }
        } else {
            // Example: a postal code 1200 m away and a mountain 800 m away gives the mountain's
            // name; a tie also gives the mountain's name.
            if (plzDistance < mountainDistance) nearestPlz.name
            else nearestMountain.name
        }
    }
    // These assignments run after withContext returns, back on the caller's context.
    reportPositionSource = source
    reportLocation.value = location
    reportLocationName.value = locationName
}
