/*
 * Callbacks that render a label texture for a station id at given dimensions and report label
 * clicks.
 */
package ch.admin.meteoswiss.shared.map

abstract class WebcamOverlayCallbacks {
    abstract fun getWebcamLabel(
        width: Int,
        height: Int,
        size: Int,
        stationId: String
    ): TextureHolder

    abstract fun clickLabel(
        webcam: WebcamInfo,
        x: Int,
        y: Int
    ): Boolean

}
