/*
 * Webcam widget settings; construction throws unless GPS is enabled or a station id is set.
 */
package ch.admin.meteoswiss.widget.webcam.model

import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

data class WebcamWidgetConfig(
        val widgetId: Int,
        val gps: Boolean,
        val stationId: String?
) : BaseWidgetConfig() {
    init {
        require(gps || stationId != null)
    }
}
