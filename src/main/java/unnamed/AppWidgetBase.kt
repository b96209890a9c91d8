/*
 * A home-screen widget tied to one context and widget id: subclasses supply data loading, refresh
 * interval, configuration, receiver class and layout name, while the base reads the widget's
 * current size from its launcher options and makes a tap open the main activity.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.BaseBundle
import android.util.Size
import android.widget.RemoteViews
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig

abstract class AppWidgetBase(@JvmField val context: Context, @JvmField val appWidgetId: Int) {
    abstract suspend fun loadData(bl: Boolean, widgetRefreshAction: WidgetRefreshAction)

    abstract val refreshInterval: Long

    abstract val config: BaseWidgetConfig?

    abstract val receiverClass: Class<out AbstractWidgetProvider>

    abstract val layoutName: String

    val widgetSize: Size
        get() {
            val appWidgetManager = AppWidgetManager.getInstance(this.context)
            val options: BaseBundle = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val isVertical = this.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Portrait pairs the minimum width with the maximum height, landscape the maximum
            // width with the minimum height; options of 110 min width and 200 max height give
            // 110×200 upright.
            return if (isVertical) {
                Size(options.getInt("appWidgetMinWidth"), options.getInt("appWidgetMaxHeight"))
            } else {
                Size(options.getInt("appWidgetMaxWidth"), options.getInt("appWidgetMinHeight"))
            }
        }

    fun setLaunchOnClick() {
        val appWidgetManager = AppWidgetManager.getInstance(this.context)
        // With request code 0 and the same intent, every widget shares one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
                this.context,
                0,
                Intent(this.context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
        )
        // updateAppWidget with these fresh views replaces the widget's whole layout, not just its
        // click handler.
        val remoteViews = RemoteViews(this.context.packageName, R.layout.appwidget_layout)
        remoteViews.setOnClickPendingIntent(R.id.appWidget, pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
