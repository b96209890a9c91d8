/*
 * Provider of the "webcam" widget. A refresh shows no webcam content, only the appwidget_dummy
 * layout with a tap target that opens MainActivity, pushed to the given widget id through
 * AppWidgetManager.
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

class WebcamAppWidgetProvider : AbstractWidgetProvider() {

    override val widgetType = "webcam"

    override fun refreshWidgetData(context: Context, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Every refresh builds an equal PendingIntent, because the request code and intent never
        // change; FLAG_IMMUTABLE blocks changes from outside.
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
