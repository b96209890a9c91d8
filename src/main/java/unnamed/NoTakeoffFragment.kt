/*
 * Fragment showing a no-takeoff message whose {AIRPORT} placeholder is filled with the airport
 * name from its arguments.
 */
package unnamed

import android.os.Bundle
import android.view.View

import ch.admin.meteoswiss.R

class NoTakeoffFragment : BindingFragment<FragmentFlugwetterNoTakeoffBinding>(BindingInflater) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val label = binding.label
        val message = getString(R.string.filter_no_takeoff_message)
        // Throws if the arguments are missing or lack "Airport_name".
        val airportName = requireNotNull(requireArguments().getString("Airport_name"))
        // Replaces every occurrence of the placeholder.
        label.text = message.replace("{AIRPORT}", airportName)
    }
}
