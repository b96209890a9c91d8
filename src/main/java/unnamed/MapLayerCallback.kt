package unnamed

import android.view.View
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto

/**
 * The loading callback of a danger card's map preview (told when the map starts or stops loading
 * tiles). The preview is drawn only once rendering is done, so nothing follows the loading state.
 */
class MapLayerCallback(val result: WarningOverviewDto, val containerView: View) : (Any?, Any?) -> Unit {
    override fun invoke(loading: Any?, error: Any?) = Unit
}
