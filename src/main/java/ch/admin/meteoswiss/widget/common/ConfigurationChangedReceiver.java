/*
 * Redraws every placed home-screen widget of five listed types when a configuration-change
 * broadcast arrives. For each type, a widget object from WidgetFactory supplies the receiver
 * class, AppWidgetManager lists the placed ids for that class, and each id is refreshed through
 * WidgetRefreshService.WidgetRefresher, with a later refresh scheduled only when that call returns
 * true. WidgetReceiverRegistrar registers the one shared INSTANCE on the application context, and
 * only for widget types found in WIDGET_TYPES.
 */
package ch.admin.meteoswiss.widget.common;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.List;

import unnamed.AppWidgetBase;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.WidgetFactory;

public final class ConfigurationChangedReceiver extends BroadcastReceiver {
    public static final ConfigurationChangedReceiver INSTANCE;
    public static final List<String> WIDGET_TYPES;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.CONFIGURATION_CHANGED")) {
            intent.getAction();
            for (String widgetType : WIDGET_TYPES) {
                AppWidgetBase appWidget = WidgetFactory.createWidget(0, context, widgetType);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, appWidget.getReceiverClass());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

                for (int id : appWidgetIds) {
                    int refreshId = WidgetRefreshService.DEFAULT_ID;
                    // scheduleRefresh runs only for widgets whose immediate refresh returned true.
                    if (WidgetRefreshService.WidgetRefresher.refreshWidget(context, id, widgetType, false)) {
                        WidgetRefreshService.WidgetRefresher.scheduleRefresh(id, context, widgetType);
                    }
                }
            }
        }
    }

    static {
        INSTANCE = new ConfigurationChangedReceiver();
        WIDGET_TYPES = CollectionsKt.listOf(new String[]{"currentweather", "radar", "webcam", "weekforecast", "blog"});
    }

    public static final class WidgetReceiverRegistrar {
        public static void register(Context context, String widgetType) {
            if (ConfigurationChangedReceiver.WIDGET_TYPES.contains(widgetType)) {
                // From API 33 the overload taking a flags argument is used; earlier versions
                // register without flags.
                if (Build.VERSION.SDK_INT >= 33) {
                    // flag 4: receiver is not exported
                    context.getApplicationContext().registerReceiver(ConfigurationChangedReceiver.INSTANCE,
                            new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"), 4);
                } else {
                    // Registering on the application context ties the receiver to the process
                    // rather than to the calling component's lifetime.
                    context.getApplicationContext().registerReceiver(ConfigurationChangedReceiver.INSTANCE,
                            new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
                }
            }
        }
    }
}
