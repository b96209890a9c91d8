/*
 * Immutable settings of one week forecast widget: a GPS flag, or a fixed postal code and place
 * name.
 */
package ch.admin.meteoswiss.widget.weekforecast.model

import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

data class WeekforecastWidgetConfig(
        val widgetId: Int,
        val gps: Boolean,
        val ort: String,
        val plz: Int
) : BaseWidgetConfig()
