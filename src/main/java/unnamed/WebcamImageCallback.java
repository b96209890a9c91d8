/*
 * Called when a webcam image has loaded. It redraws the whole webcam widget with the bitmap and
 * station name, wires a tap that opens the main activity, and then reports a successful refresh.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.map.WebcamInfo;
import ch.admin.meteoswiss.v3.MainActivity;

/**
 * Shows the loaded webcam image and the webcam's station name in the webcam widget; a tap opens
 * the app.
 */
public final class WebcamImageCallback implements AsyncImageLoader.ResultCallback<Bitmap, ConnectionCloseHeaderHandler> {
    public final AppWidgetBase widget;
    public final WebcamInfo webcam;
    public final WidgetRefreshAction refreshAction;

    public WebcamImageCallback(AppWidgetBase widget, WebcamInfo webcam, WidgetRefreshAction refreshAction) {
        this.widget = widget;
        this.webcam = webcam;
        this.refreshAction = refreshAction;
    }

    @Override
    public final void onResult(Bitmap result, ConnectionCloseHeaderHandler task) {
        Context context = widget.context;
        // A fresh RemoteViews replaces the widget's full content, so every view that should show
        // must be set here.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_webcam);
        remoteViews.setImageViewBitmap(R.id.appwidget_image, result);
        remoteViews.setTextViewText(R.id.appwidget_title, webcam.getStationName());
        // FLAG_IMMUTABLE is required for pending intents on recent Android versions. Request code
        // 0 with the same intent gives every widget the same launch intent.
        remoteViews.setOnClickPendingIntent(R.id.appwidget_container, PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        AppWidgetManager.getInstance(context).updateAppWidget(widget.appWidgetId, remoteViews);
        // The refresh is reported as successful only after the widget has been updated.
        refreshAction.invoke(true);
    }
}
