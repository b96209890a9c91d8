/*
 * On a tap, this finds the hosting activity by unwrapping the view's context, then shows the
 * attribution content in a sheet dialog through that activity's fragment manager.
 */
package unnamed

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.map.attribution.MapAttributionView

/** A tap on the map's attribution: shows the attribution screen (MapAttributionFragment) in a sheet. */
class AttributionClickListener(private val attributionView: MapAttributionView) : View.OnClickListener {
    override fun onClick(view: View) {
        // This walks through ContextWrapper base contexts until a FragmentActivity turns up;
        // first() throws if the chain ends without one.
        val activity = generateSequence(attributionView.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<FragmentActivity>()
            .first()
        ContentSheetDialogFragment().apply {
            arguments = ContentSheetDialogFragment.createArguments(MapAttributionFragment(), R.string.copyright_maps_description, false)
        }.show(activity.supportFragmentManager, MapAttributionFragment.CANONICAL_NAME)
    }
}
