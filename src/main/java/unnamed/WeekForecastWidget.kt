/*
 * Week-forecast home-screen widget. loadData picks the postcode, either from the config or as the
 * nearest to the last known or default location in GPS mode. It loads that postcode's forecast
 * file off the main thread and fills a new RemoteViews. Success or failure is then reported to the
 * refresh action.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.widget.RemoteViews
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.graphs.HomescreenGraphRenderer
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.widget.WeekforecastAppWidgetProvider
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import ch.admin.meteoswiss.widget.weekforecast.model.WeekforecastWidgetConfig
import ch.admin.meteoswiss.widget.weekforecast.model.WidgetForecastModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Week-forecast widget: the place, today's temperatures and the week graph of the configured
 * postcode, or in GPS mode of the postcode nearest to the last known (else the default) location.
 * Refreshed every hour.
 */
class WeekForecastWidget(context: Context, appWidgetId: Int) : AppWidgetBase(context, appWidgetId) {
    /**
     * The interval in milliseconds: 60 × 60 × 1000 = 3,600,000, so one hour.
     */
    override val refreshInterval: Long get() = 60 * 60 * 1000L

    override val receiverClass: Class<out AbstractWidgetProvider> get() = WeekforecastAppWidgetProvider::class.java

    override val layoutName: String get() = "weekforecast"

    /**
     * The config is read again on every access, so loadData reads it once into a local.
     */
    override val config: WeekforecastWidgetConfig? get() = WeekforecastWidgetConfigReader(context, appWidgetId).read()

    override suspend fun loadData(bl: Boolean, widgetRefreshAction: WidgetRefreshAction) {
        // A widget without a saved config is skipped, and no refresh result is reported.
        val config = config ?: return
        try {
            var plz = config.plz
            var ort = config.ort
            if (config.gps) {
                val location = LocationService.getInstance(context).lastLocation ?: DefaultLocation.get()
                val database = MetadataDatabaseProvider.get(context)
                // The nearest postcode from the metadata database replaces the configured one, and
                // its place name is looked up from that postcode.
                plz = database.getNearestPlz(location.latitude, location.longitude).plz.toInt()
                ort = database.getNameForPlz(plz)
            }
            // The forecast file is loaded on the IO dispatcher so no network or disk work runs on
            // the caller's dispatcher.
            val model = withContext(Dispatchers.IO) {
                CachedFileLoader(UrlRequest("https://app-prod-static.weather-app.example/v1/widgetForecast_$plz.json"), WidgetForecastModel::class.java).load()
            }
            // first() throws on an empty forecast list. The catch below turns that into a failed
            // refresh.
            val today = model.regionForecast.first()
            val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_weekforecast)
            // Integer division drops the last two digits of the stored value. For example, 300500
            // shows as 3005.
            remoteViews.setTextViewText(R.id.appwidget_title, "${plz / 100} $ort")
            // A missing minimum or maximum shows as a dash instead of null.
            remoteViews.setTextViewText(R.id.appwidget_value, "${today.temperatureMin ?: "–"}° / ${today.temperatureMax ?: "–"}°")
            // Without graph data the image view keeps whatever the layout defines.
            model.graph?.let { remoteViews.setImageViewBitmap(R.id.appwidget_image, drawGraph(it, model.regionForecast.size)) }
            remoteViews.setOnClickPendingIntent(R.id.appwidget_container, PendingIntent.getActivity(context, 0,
                Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
            widgetRefreshAction.invoke(true)
        } catch (e: Exception) {
            Log.w("WeekForecastWidget", "failed to load week forecast for widget $appWidgetId", e)
            widgetRefreshAction.invoke(false)
        }
    }

    // the week graph at the widget's width, 80 dp high
    private fun drawGraph(graph: ch.admin.meteoswiss.shared.graphs.HomescreenGraphData, days: Int): Bitmap {
        val density = context.resources.displayMetrics.density
        // The widget width is treated as dp, with at least 100, and scaled to pixels. For example,
        // width 250 at density 2 gives a 500 × 160 px bitmap.
        val bitmap = Bitmap.createBitmap((maxOf(widgetSize.width, 100) * density).toInt(), (80 * density).toInt(), Bitmap.Config.ARGB_8888)
        // A padding of 16 dp, so 32 px at density 2.
        val renderer = HomescreenGraphRenderer.createWidgetGraph((16 * density).toInt(), density, CalendarDateUtils())
        renderer.setData(graph, days)
        val weatherCanvas = WeatherCanvas(context)
        // The renderer draws through WeatherCanvas, which is pointed at a canvas on this bitmap,
        // so drawing lands in the returned image.
        weatherCanvas.canvas = Canvas(bitmap)
        renderer.onDraw(weatherCanvas)
        return bitmap
    }
}
