package unnamed

import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

/**
 * The text forecast widget needs no settings; every placed widget has this configuration.
 */
data class TextForecastWidgetConfig(val widgetId: Int) : BaseWidgetConfig()
