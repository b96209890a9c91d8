/*
 * Connects launcher broadcasts for every concrete widget type to the shared refresh code.
 * onReceive turns a launcher resize broadcast that gives the size in cells into standard size
 * options, but only while no real size options have arrived. It applies them through
 * AppWidgetManager, which leads back into onAppWidgetOptionsChanged. There the subclass reloads
 * its data, a one-shot refresh starts, and the two receivers are registered for the type. The two
 * companion flags are static, so every subclass in the process shares them.
 */
package ch.admin.meteoswiss.widget.common

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Abstract WidgetProvider class that can be used to build different widget types.
 */
abstract class AbstractWidgetProvider : AppWidgetProvider() {

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // The subclass hook runs before the one-shot refresh. The receivers are registered only
        // when refreshWidget returns true, which means the widget id still exists for the provider
        // class of widgetType.
        refreshWidgetData(context, appWidgetId)

        if (WidgetRefreshService.WidgetRefresher.refreshWidget(context, appWidgetId, widgetType, true)) {
            UserPresentReceiver.WidgetReceiverRegistrar.register(context, widgetType)
            ConfigurationChangedReceiver.WidgetReceiverRegistrar.register(context, widgetType)
        }
    }

    final override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action == null) {
            return
        }

        if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED == intent.action) {
            val newOptions = intent.getBundleExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS)
            // hasWidgetOptions is set only by a real options broadcast that carries a min width
            // and is not the echo of our own resize. No shown code resets it, so once it is set
            // the resize fallback stays off for the rest of the process.
            if (newOptions != null && newOptions.containsKey(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) && !resizing) {
                hasWidgetOptions = true
            }
        }
        // resizing is cleared on every broadcast after the check above, so it masks only the first
        // broadcast that arrives after updateAppWidgetOptions.
        resizing = false

        // launcher resize broadcast carrying the widget size in cells
        if (!hasWidgetOptions && "com.sec.android.widgetapp.APPWIDGET_RESIZE" == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)

            // Missing extras default to 0, which the guard below rejects.
            val widgetId = intent.getIntExtra("widgetId", 0)
            val widgetSpanX = intent.getIntExtra("widgetspanx", 0)
            val widgetSpanY = intent.getIntExtra("widgetspany", 0)

            if (widgetId > 0 && widgetSpanX > 0 && widgetSpanY > 0) {
                val newOptions = Bundle()
                // For example, a 3x2 span gives width 222 and height 148. Min and max are set
                // equal because the broadcast carries a single size.
                newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widgetSpanX * 74)
                newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, widgetSpanY * 74)
                newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widgetSpanX * 74)
                newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, widgetSpanY * 74)

                resizing = true // dont handle this change twice
                // updateAppWidgetOptions makes the framework send
                // ACTION_APPWIDGET_OPTIONS_CHANGED. That broadcast comes back through onReceive,
                // where resizing keeps it from setting hasWidgetOptions.
                appWidgetManager.updateAppWidgetOptions(widgetId, newOptions)
            }
        }

        // The base class dispatches the intent to onUpdate, onAppWidgetOptionsChanged and the
        // other callbacks.
        super.onReceive(context, intent)
    }

    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The ids passed in are ignored, and every widget of every provider is refreshed instead.
        WidgetRefreshService.WidgetRefresher.refreshAllWidgets(context)
    }

    /**
     * This is the type key passed to refreshWidget and to both receiver registrars.
     */
    abstract val widgetType: String

    abstract fun refreshWidgetData(context: Context, appWidgetId: Int)

    companion object {
        // set while the options computed from a resize broadcast are being applied
        @JvmField
        var resizing: Boolean = false

        // set once widget options with a size were received from the launcher
        @JvmField
        var hasWidgetOptions: Boolean = false
    }

}
