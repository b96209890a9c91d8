package unnamed

import android.content.Context
import android.location.LocationManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The location and notification permission state the settings screen shows; updateState re-reads
 * it from the system.
 */
class PermissionViewModel : ViewModel() {
    /**
     * The settings row's view of the location: LOCATION / NO_LOCATION tell whether the device's
     * location service is on; NO_NO_PICKER: the precise location is granted; NO_PICKER: only the
     * approximate one; LOCATION_NO_PERMISSION: none. Not the same as unnamed.LocationPermissionState,
     * which tells foreground and background access apart.
     */
    enum class LocationPermissionState {
        NO_LOCATION_NO_NO_PICKER,
        LOCATION_NO_NO_PICKER,
        NO_LOCATION_NO_PICKER,
        LOCATION_NO_PICKER,
        LOCATION_NO_PERMISSION
    }

    private val permissionStateFlow = MutableStateFlow<LocationPermissionState?>(null)
    val permissionState = permissionStateFlow.filterNotNull()

    private val notificationEnabledFlow = MutableStateFlow<Boolean?>(null)
    val notificationEnabled = notificationEnabledFlow.filterNotNull()

    fun updateState(context: Context) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationOn = LocationManagerCompat.isLocationEnabled(locationManager)
        permissionStateFlow.value = when {
            ContextUtils.isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION") ->
                if (locationOn) LocationPermissionState.LOCATION_NO_NO_PICKER else LocationPermissionState.NO_LOCATION_NO_NO_PICKER
            ContextUtils.isPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION") ->
                if (locationOn) LocationPermissionState.LOCATION_NO_PICKER else LocationPermissionState.NO_LOCATION_NO_PICKER
            else -> LocationPermissionState.LOCATION_NO_PERMISSION
        }
        notificationEnabledFlow.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
