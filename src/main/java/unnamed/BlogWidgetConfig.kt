package unnamed

import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

/**
 * The blog widget needs no settings; every placed widget has this configuration.
 */
data class BlogWidgetConfig(val widgetId: Int) : BaseWidgetConfig()
