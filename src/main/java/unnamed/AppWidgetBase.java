package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.util.Size;
import android.widget.RemoteViews;

import ch.admin.meteoswiss.v3.MainActivity;
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider;
import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig;

public abstract class AppWidgetBase {
    public abstract Object loadData(boolean bl, WidgetRefreshAction widgetRefreshAction, SuspendCallback continuation);

    public abstract long getRefreshInterval();

    public abstract BaseWidgetConfig getConfig();

    public abstract Class<? extends AbstractWidgetProvider> getReceiverClass();

    public abstract String getLayoutName();

    public final Context context;
    public final int appWidgetId;

    public AppWidgetBase(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    /**
     * Portrait pairs the minimum width with the maximum height, and landscape pairs the maximum
     * width with the minimum height. Values are in dp and read as 0 when the host has not set
     * them.
     */
    public final Size getWidgetSize() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
        BaseBundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        boolean isVertical = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isVertical) {
            return new Size(options.getInt("appWidgetMinWidth"), options.getInt("appWidgetMaxHeight"));
        } else {
            return new Size(options.getInt("appWidgetMaxWidth"), options.getInt("appWidgetMinHeight"));
        }
    }

    public final void setLaunchOnClick() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
        // Request code 0 with a plain intent, so every widget of this app shares one
        // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.context,
                0,
                new Intent(this.context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE
        );
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.appwidget_layout);
        remoteViews.setOnClickPendingIntent(R.id.appWidget, pendingIntent);
        // updateAppWidget replaces the widget's whole view set, not only the click handler.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
