/*
 * A fragment backed by its view binding, whose TAG is its canonical class name.
 */
package unnamed

import unnamed.V3FragmentLocationForecastInfoBinding

class LocationForecastInfoFragment : BindingFragment<V3FragmentLocationForecastInfoBinding>(V3FragmentLocationForecastInfoBinding::inflate) {
    companion object {
        val TAG: String = requireNotNull(LocationForecastInfoFragment::class.java.canonicalName)
    }
}
