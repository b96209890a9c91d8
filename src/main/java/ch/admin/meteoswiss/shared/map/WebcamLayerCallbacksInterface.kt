/*
 * Callbacks for webcam clicks and for a texture lookup by size and stationId, which may return
 * null.
 */
package ch.admin.meteoswiss.shared.map

import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

abstract class WebcamLayerCallbacksInterface {
    abstract fun onClickWebcam(webcam: WebcamInfo)

    abstract fun getWebcamTexture(size: Int, stationId: String): TextureHolderInterface?
}
