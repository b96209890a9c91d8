/*
 * Describes the radar homescreen widget: its config, its receiver class, its layout name and a
 * 30-minute refresh interval. loadData starts an asynchronous download of the precipitation image
 * and returns at once. The success callback gets the widget and the refresh action, and the error
 * callback gets the refresh action.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.widget.RadarAppWidgetProvider;
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider;
import ch.admin.meteoswiss.widget.common.model.BaseWidgetConfig;
import ch.admin.meteoswiss.widget.radar.model.RadarWidgetConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RadarWidgetInfo extends AppWidgetBase {

    @Override
    public final long getRefreshInterval() {
        // 1,800,000 ms is 30 minutes.
        return 1800000L;
    }


    @Override
    public final BaseWidgetConfig getConfig() {
        return new RadarWidgetConfig(this.appWidgetId);
    }

    @Override
    public final Class<? extends AbstractWidgetProvider> getReceiverClass() {
        return RadarAppWidgetProvider.class;
    }

    @Override
    public final String getLayoutName() {
        return "radar";
    }

    @Override
    public final Object loadData(boolean refresh, WidgetRefreshAction refreshAction, Continuation $completion) {
        UrlRequest request = new UrlRequest("https://static.weather-app.example/v1/currentPrecipitationHomescreen.webp");
        ConnectionCloseHeaderHandler headerHandler = new ConnectionCloseHeaderHandler(request);

        AsyncImageLoader imageLoader = new AsyncImageLoader();
        ThumbnailCallback factory = new ThumbnailCallback(this);
        // The loader and both callbacks are set before load() is called, so they are in place when
        // the request starts.
        imageLoader.loader = factory;

        RadarSuccessCallback callback = new RadarSuccessCallback(this, refreshAction);
        imageLoader.resultCallback = callback;
        RefreshErrorCallback errorCallback = new RefreshErrorCallback(refreshAction);
        imageLoader.errorCallback = errorCallback;
        imageLoader.load(headerHandler);
        // Returns Unit without suspending; the outcome is reported only through the callbacks.
        return Unit.INSTANCE;
    }

    public RadarWidgetInfo(Context context, int i) {
        super(context, i);
    }
}
