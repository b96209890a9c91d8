package unnamed

import ch.admin.meteoswiss.v3.search.model.FavoriteLocation

// The rows of the saved-locations settings list (LocationsSettingsViewModel.items).

/** The explanation at the top of the forecast locations; [expanded] tells whether the home screen shows all of them. */
data class ForecastHeaderItem(val expanded: Boolean)

/** The state of the list: whether the dynamic locations are on, and whether no location is saved. */
data class AppSettings(val isSpecialEnabled: Boolean, val isSecondaryEnabled: Boolean)

/** The row at the end that opens the search to add a location. */
object LocationFooterItem

/** A numbered location of the list. */
abstract class LocationItem {
    abstract fun getLocation(): FavoriteLocation
}
