package ch.admin.meteoswiss.widget

import android.content.Context
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import unnamed.TextForecastWidgetUpdater

class TextForecastAppWidgetProvider: AbstractWidgetProvider() {
    override val widgetType = "textforecast"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {
        // A new updater is built for each refresh and widget id.
        TextForecastWidgetUpdater(context, appWidgetId).update()
    }
}
