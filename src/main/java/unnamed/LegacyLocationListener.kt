package unnamed

import android.location.Location
import android.location.LocationListener

/** Hands the platform location manager's updates to [service] (without Play services). */
class LegacyLocationListener(private val service: LocationService) : LocationListener {
    override fun onLocationChanged(location: Location) = service.onLocationUpdate(location)
}
