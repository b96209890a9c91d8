/*
 * Holds one current weather widget's settings: widget ID, chosen station name and ID, and whether
 * GPS is on.
 */
package ch.admin.meteoswiss.widget.currentweather.model

import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

data class CurrentWeatherWidgetConfig(
    val widgetId: Int,
    val stationName: String,
    val stationId: String,
    val gps: Boolean,
) : BaseWidgetConfig() {

    /**
     * Mixes all four properties, the same ones the generated equals compares, so equal configs
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = widgetId.hashCode()
        result = 31 * result + gps.hashCode()
        result = 31 * result + stationName.hashCode()
        return 31 * result + stationId.hashCode()
    }

    override fun toString(): String {
        return "CurrentWeatherWidgetConfig(widgetId=$widgetId, gps=$gps, stationName=$stationName, stationId=$stationId)"
    }

}
