package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.push.PushRegistrationController
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment
import kotlinx.coroutines.launch

/**
 * The push checkbox of a lake/airport popup: (de)registers the region for push warnings, asks for
 * the notification permission when switched on, and updates the registration at the backend.
 */
class LakeCheckedListener(
    val preferences: HomescreenDatabase,
    val regionId: Int,
    val name: String,
    val fragment: DangersMapLakesAirportsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            preferences.registerLakeAirportPush(regionId.toLong(), name)
            fragment.notificationPermissionRequester.requestPermissions()
        } else {
            preferences.deregisterLakeAirportPush(regionId.toLong())
        }
        val context = button.context.applicationContext
        fragment.requireActivity().lifecycleScope.launch {
            PushRegistrationController[context].updateRegistration()
        }
    }
}
