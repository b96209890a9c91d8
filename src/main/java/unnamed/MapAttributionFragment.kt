/*
 * Gives the attribution screen's three buttons accessibility descriptions for the maps, imprint
 * and open-source notices, and exposes the fragment's canonical class name.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.R

class MapAttributionFragment : BindingFragment<FragmentMapAttributionBinding>(FragmentMapAttributionBinding::inflate) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            with(binding!!) {
                secondButton.contentDescription = getString(R.string.copyright_imprint_description)
                thirdButton.contentDescription = getString(R.string.copyright_open_source_description)
                firstButton.contentDescription = getString(R.string.copyright_maps_description)
            }
        }

    companion object {
        /**
         * canonicalName is null for local and anonymous classes, and checkNotNull turns that case
         * into an IllegalStateException when the companion is initialised.
         */
        val CANONICAL_NAME = checkNotNull(MapAttributionFragment::class.java.canonicalName) {
            "Required value was null."
        }
    }
}
