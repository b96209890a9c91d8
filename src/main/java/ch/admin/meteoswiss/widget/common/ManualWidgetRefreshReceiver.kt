package ch.admin.meteoswiss.widget.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver that is called when the user clicks the refresh button.
 */
public class ManualWidgetRefreshReceiver : BroadcastReceiver() {

    public override fun onReceive(context: Context, intent: Intent) {
        val widgetId = intent.getIntExtra("widgetid", -1)
        // A missing widget type throws a NullPointerException here.
        val widgetType = intent.getStringExtra("widgettype")!!

        // true is passed on as manualRefresh, so startRefresh calls setLaunchOnClick when the
        // widget has a configuration.
        WidgetRefreshService.WidgetRefresher.refreshWidget(context, widgetId, widgetType, true)
    }

}
