/*
 * Renders the current-weather widget. loadData reads the widget's stored config and picks a
 * station, either fixed or nearest to the device. It then loads the current weather file off the
 * main thread, writes the station name and its temperature into RemoteViews and pushes them to the
 * AppWidgetManager. The outcome is reported through widgetRefreshAction: true after an update,
 * false after an exception.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.net.model.CurrentWeatherModel
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.widget.CurrentWeatherAppWidgetProvider
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import ch.admin.meteoswiss.widget.currentweather.model.CurrentWeatherWidgetConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Current-weather widget: the temperature measured at the configured station, or in GPS mode at
 * the station nearest to the last known (else the default) location. Refreshed every 30 minutes.
 */
class CurrentWeatherWidget(context: Context, appWidgetId: Int) : AppWidgetBase(context, appWidgetId) {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    override val refreshInterval: Long get() = 30 * 60 * 1000L

    override val receiverClass: Class<out AbstractWidgetProvider> get() = CurrentWeatherAppWidgetProvider::class.java

    override val layoutName: String get() = "currentweather"

    // stored by CurrentWeatherWidgetConfigFragment
    override val config: CurrentWeatherWidgetConfig?
        get() = context.getSharedPreferences("widget_config_currentweather", Context.MODE_PRIVATE)
            .getString("widgetId_$appWidgetId", null)?.let { Gson().fromJson(it, CurrentWeatherWidgetConfig::class.java) }

    override suspend fun loadData(bl: Boolean, widgetRefreshAction: WidgetRefreshAction) {
        // Without a stored config, the method returns without updating the widget or calling
        // widgetRefreshAction.
        val config = config ?: return
        try {
            var stationId = config.stationId
            var stationName = config.stationName
            // In GPS mode the nearest station replaces the configured id and name; DefaultLocation
            // serves when no last location is known.
            if (config.gps) {
                val location = LocationService.getInstance(context).lastLocation ?: DefaultLocation.get()
                val station = MetadataDatabaseProvider.get(context).getNearestWeatherstation(location.latitude, location.longitude)
                stationId = station.identifier
                stationName = station.name
            }
            val model = withContext(Dispatchers.IO) {
                CachedFileLoader(UrlRequest("https://app-prod-static.weather-app.example/v1/currentWeather.json"), CurrentWeatherModel::class.java).load()
            }
            // Null when the station has no entry in the data or no temperature; it is then shown
            // as a dash.
            val temperature = model.data[stationId]?.temperature
            val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_currentweather)
            remoteViews.setTextViewText(R.id.appwidget_title, stationName)
            // Locale.ROOT keeps a dot as decimal separator, so 12.34 becomes "12.3°".
            remoteViews.setTextViewText(R.id.appwidget_value, if (temperature == null) "–" else String.format(Locale.ROOT, "%.1f°", temperature))
            // A tap anywhere on the widget opens MainActivity.
            remoteViews.setOnClickPendingIntent(R.id.appwidget_container, PendingIntent.getActivity(context, 0,
                Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
            widgetRefreshAction.invoke(true)
        } catch (e: Exception) {
            Log.w("CurrentWeatherWidget", "failed to load current weather for widget $appWidgetId", e)
            widgetRefreshAction.invoke(false)
        }
    }
}
