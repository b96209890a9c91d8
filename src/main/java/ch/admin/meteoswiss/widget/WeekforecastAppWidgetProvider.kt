/*
 * Provider of the "weekforecast" widget. Its refresh sets the appwidget_dummy layout on the widget
 * id and makes the container launch MainActivity, so no forecast data is shown.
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

class WeekforecastAppWidgetProvider : AbstractWidgetProvider() {
    override val widgetType = "weekforecast"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Request code 0 and an unchanged intent give one shared PendingIntent across refreshes,
        // and it is immutable.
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
