package unnamed

import android.location.Location

/**
 * The location used while no position is known: Zürich, the place of the fallback postcode 800100.
 */
object DefaultLocation {
    fun get(): Location = Location("default").apply {
        latitude = 47.3769
        longitude = 8.5417
    }
}
