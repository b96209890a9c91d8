package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment
import ch.admin.meteoswiss.push.PushRegistrationController
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import kotlinx.coroutines.launch

/**
 * The push checkbox of an airport's warning panel: (de)registers the airport for push warnings and
 * updates the registration at the backend.
 */
class AirportPushCheckedListener(
    val fragment: FlugwetterAirportFragment,
    val preferences: HomescreenDatabase,
    val airportId: Int,
    val name: String
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            preferences.registerLakeAirportPush(airportId.toLong(), name)
        } else {
            preferences.deregisterLakeAirportPush(airportId.toLong())
        }
        val context = button.context.applicationContext
        fragment.requireActivity().lifecycleScope.launch {
            PushRegistrationController[context].updateRegistration()
        }
    }
}
