/*
 * When the app is not in the background and manual refresh is enabled, replaces the widget's views
 * with a layout whose clickable view broadcasts to ManualWidgetRefreshReceiver; then it forwards
 * the background flag to an optional next callback.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import ch.admin.meteoswiss.widget.common.ManualWidgetRefreshReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WidgetRefreshAction implements Function1 {

  public final boolean manualRefreshEnabled;
  public final AppWidgetBase widgetInfo;
  public final Function1 next;

  public WidgetRefreshAction(boolean manualRefreshEnabled, AppWidgetBase appWidgetBase, Function1 function1) {
    this.manualRefreshEnabled = manualRefreshEnabled;
    this.widgetInfo = appWidgetBase;
    this.next = function1;
  }

  @Override
  public final Object invoke(Object obj) {
    Boolean isInBackground = (Boolean) obj;

    // Any other input skips the update but still reaches the next callback.
    if (!isInBackground && this.manualRefreshEnabled) {
      AppWidgetBase appWidgetBase = this.widgetInfo;
      Context context = appWidgetBase.context;
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      Intent intent = new Intent(context, ManualWidgetRefreshReceiver.class);
      int widgetId = appWidgetBase.appWidgetId;
      // The receiver gets the widget id and layout name as the extras "widgetid" and "widgettype".
      intent.putExtra("widgetid", widgetId);
      intent.putExtra("widgettype", appWidgetBase.getLayoutName());
      // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
      PendingIntent broadcast = PendingIntent.getBroadcast(context, widgetId, intent, 201326592);
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131558768);
      remoteViews.setOnClickPendingIntent(2131363129, broadcast);
      // updateAppWidget replaces the widget's whole view set with this RemoteViews rather than
      // applying a partial update.
      appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }
    Function1 function1 = this.next;
    if (function1 != null) {
      function1.invoke(isInBackground);
    }
    return Unit.INSTANCE;
  }
}
