/*
 * Provider of the "radar" widget. Each refresh shows the appwidget_dummy layout, whose container
 * opens MainActivity when tapped, and sends it to the widget id being refreshed.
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

class RadarAppWidgetProvider : AbstractWidgetProvider() {
    override val widgetType = "radar"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Request code 0 with an unmodified intent resolves to the same PendingIntent on every
        // refresh; the flag keeps it immutable.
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
