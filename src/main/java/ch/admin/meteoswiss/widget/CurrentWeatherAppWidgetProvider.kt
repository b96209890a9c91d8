/*
 * Provider of the "currentweather" widget. Its refresh shows no weather data: it inflates the
 * appwidget_dummy layout, makes the container open MainActivity, and pushes that to the given
 * widget id.
 */
package ch.admin.meteoswiss.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider

class CurrentWeatherAppWidgetProvider : AbstractWidgetProvider() {
    override val widgetType = "currentweather"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Request code 0 and a plain intent give the same PendingIntent every time; FLAG_IMMUTABLE
        // keeps the host from changing it.
        val openMainPendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val rv = RemoteViews(context.packageName, R.layout.appwidget_dummy)
        rv.setOnClickPendingIntent(R.id.appwidget_container, openMainPendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }
}
