package unnamed

import ch.admin.meteoswiss.widget.webcam.WebcamWidgetConfigFragment
import ch.admin.meteoswiss.widget.webcam.model.WebcamWidgetConfig

/**
 * The first row of the webcam widget configuration: the widget follows the webcam nearest to the
 * current location, which needs location permission before the config is saved.
 */
class NearestWebcamAction(val kind: Int, val fragment: WebcamWidgetConfigFragment) : () -> Unit {
    override fun invoke() {
        fragment.widgetConfig = WebcamWidgetConfig(fragment.widgetConfig.widgetId, true, null)
        fragment.checkPermissions()
    }
}
