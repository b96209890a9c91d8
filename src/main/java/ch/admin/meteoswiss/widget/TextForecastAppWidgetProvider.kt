/*
 * Text forecast widget provider that passes each widget id's refresh to
 * TextForecastAppWidgetProvider2 and runs its update.
 */
package ch.admin.meteoswiss.widget

import android.content.Context
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import unnamed.TextForecastAppWidgetProvider2

class TextForecastAppWidgetProvider: AbstractWidgetProvider() {
    override val widgetType = "textforecast"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {
        TextForecastAppWidgetProvider2(context, appWidgetId).update()
    }
}
