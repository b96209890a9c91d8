package unnamed

import android.content.Context
import ch.admin.meteoswiss.widget.weekforecast.model.WeekforecastWidgetConfig
import com.google.gson.Gson

/**
 * Reads the week-forecast widget's configuration that WeekforecastWidgetConfigFragment stored;
 * null when there is none.
 */
class WeekforecastWidgetConfigReader(private val context: Context, private val widgetId: Int) {
    fun read(): WeekforecastWidgetConfig? =
        context.getSharedPreferences("widget_config_weekforecast", Context.MODE_PRIVATE)
            .getString("widgetId_$widgetId", null)?.let { Gson().fromJson(it, WeekforecastWidgetConfig::class.java) }
}
