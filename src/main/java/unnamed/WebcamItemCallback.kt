package unnamed

import ch.admin.meteoswiss.shared.map.WebcamInfo
import ch.admin.meteoswiss.shared.map.WebcamLayerCallbacksInterface
import ch.admin.meteoswiss.widget.webcam.WebcamWidgetConfigFragment
import ch.admin.meteoswiss.widget.webcam.model.WebcamWidgetConfig

/**
 * A webcam row of the webcam widget configuration: the tapped webcam becomes the widget's fixed
 * station and the config is saved at once.
 */
class WebcamItemCallback(val fragment: WebcamWidgetConfigFragment) : WebcamLayerCallbacksInterface() {
    override fun onClickWebcam(webcam: WebcamInfo) {
        fragment.widgetConfig = WebcamWidgetConfig(fragment.widgetConfig.widgetId, false, webcam.stationId)
        fragment.onPermissionsGranted()
    }

    /** The configuration list shows previews as bitmaps, so it hands out no map textures. */
    override fun getWebcamTexture(size: Int, stationId: String) = null
}
