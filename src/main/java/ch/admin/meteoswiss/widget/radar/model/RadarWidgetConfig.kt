/*
 * Holds the radar widget's settings, which consist only of its widget ID.
 */
package ch.admin.meteoswiss.widget.radar.model

import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

data class RadarWidgetConfig(
    val widgetId: Int
) : BaseWidgetConfig() {

    override fun toString(): String {
        return "RadarWidgetConfig(widgetId=$widgetId)"
    }

}
