/*
 * Refreshes placed radar and webcam widgets on the USER_PRESENT broadcast, throttled by a
 * process-wide timestamp. For each listed type it finds the placed widget ids through the receiver
 * class of a WidgetFactory widget and asks WidgetRefreshService.WidgetRefresher to refresh each
 * one, ignoring the result and scheduling nothing further. WidgetReceiverRegistrar registers the
 * shared INSTANCE on the application context for listed types only, passing RECEIVER_NOT_EXPORTED
 * through ContextCompat on every API level.
 */
package ch.admin.meteoswiss.widget.common;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import unnamed.AppWidgetBase;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import unnamed.WidgetFactory;

public final class UserPresentReceiver extends BroadcastReceiver {
    /**
     * Time of the last accepted refresh in epoch milliseconds; it starts at 0, so the first unlock
     * after process start always refreshes, and being static it limits every receiver instance in
     * the process.
     */
    public static long lastRefreshMillis;
    public static final UserPresentReceiver INSTANCE;
    public static final List<String> WIDGET_TYPES;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.USER_PRESENT")) {
            intent.getAction();
            // refresh at most once every five minutes
            long now = System.currentTimeMillis() - 5L * 60L * 1000L;
            if (lastRefreshMillis > now) {
                return;
            }

            // Set before refreshing, so a refresh that throws still counts toward the limit.
            lastRefreshMillis = System.currentTimeMillis();
            for (String widgetType : WIDGET_TYPES) {
                AppWidgetBase appWidget = WidgetFactory.createWidget(0, context, widgetType);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, appWidget.getReceiverClass());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

                for (int it : appWidgetIds) {
                    int refreshId = WidgetRefreshService.DEFAULT_ID;
                    WidgetRefreshService.WidgetRefresher.refreshWidget(context, it, widgetType, false);
                }
            }
        }
    }

    static {
        INSTANCE = new UserPresentReceiver();
        WIDGET_TYPES = CollectionsKt.listOf(new String[]{"radar", "webcam"});
    }

    public static final class WidgetReceiverRegistrar {
        public static void register(Context context, String widgetType) {
            if (UserPresentReceiver.WIDGET_TYPES.contains(widgetType)) {
                // flag 4: receiver is not exported
                ContextCompat.registerReceiver(context.getApplicationContext(), UserPresentReceiver.INSTANCE,
                        new IntentFilter("android.intent.action.USER_PRESENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        }
    }
}
