package ch.admin.meteoswiss.widget.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver to refresh all registered widgets after device start.
 */
public class DeviceStartBroadcastReceiver : BroadcastReceiver() {

    /**
     * The intent action is not checked; every broadcast received here refreshes all widgets and
     * reschedules their jobs.
     */
    public override fun onReceive(context: Context, intent: Intent) {
        WidgetRefreshService.WidgetRefresher.refreshAllWidgets(context)
    }

}
