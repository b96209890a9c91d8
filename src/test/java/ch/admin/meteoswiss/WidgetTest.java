/*
 * Places widgets the way a launcher would and checks what each one shows after it refreshes. place
 * reads a provider's initial layout from the info XML that its manifest meta-data names and
 * creates the widget through Robolectric's host. backend copies the given resource files into a
 * fresh temporary data directory and starts the backend on it. Tests then resize the widget, click
 * its views, send system broadcasts, run its job or open its configuration screen. settle idles
 * the main looper until a condition holds, and shows searches the widget's view tree for an exact
 * text.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.admin.meteoswiss.widget.BlogAppWidgetProvider;
import ch.admin.meteoswiss.widget.CurrentWeatherAppWidgetProvider;
import ch.admin.meteoswiss.widget.RadarAppWidgetProvider;
import ch.admin.meteoswiss.widget.blog.BlogWidgetRemoteViewsService;
import ch.admin.meteoswiss.widget.TextForecastAppWidgetProvider;
import ch.admin.meteoswiss.widget.WebcamAppWidgetProvider;
import ch.admin.meteoswiss.widget.WeekforecastAppWidgetProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widgets: the launcher places a widget of a provider (Robolectric's widget host
 * makes it with the provider's initial layout and asks the provider to update), the refresh loads
 * the widget's data from the weather-backend stand-in and the widget shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * The test application that all widgets, broadcasts and services below run in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's side of the widget manager: it creates widgets and returns the current view of
     * each.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void resizedTextForecastWidgetShowsTheFullForecast() throws Exception {
        // Only the text forecast file is served, so the first load can succeed.
        backend("v1/widgetTextForecast_de.json");
        int id = place(TextForecastAppWidgetProvider.class);
        assertTrue("the north's forecast shows", settle(20_000, () ->
                shows(host.getViewFor(id), "Im Norden sonnig, am Nachmittag einzelne Quellwolken.")));
        // the launcher resizes the widget (Robolectric's host tells the provider of the new options)
        Bundle size = new Bundle();
        // Minimum and maximum are equal, so the widget is exactly 250 by 320 dp after the resize.
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 320);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, size);
        assertTrue("the full forecast's title shows", settle(20_000, () -> shows(host.getViewFor(id), "Sonnig und mild")));
    }

    @Test
    public void largeBlogWidgetListsThePostsThroughItsViewsService() throws Exception {
        backend("v1/blog/blog_overview_en.json");
        int id = place(BlogAppWidgetProvider.class);
        Bundle size = new Bundle();
        // Only a minimum width and a maximum height are given for the large blog layout.
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 320);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, size);
        // the launcher asks the widget's views service for the rows of its list (Robolectric's host
        // cannot bind the list itself: it applies the widget's views on the refresh's thread, which has no looper)
        Intent list = new Intent(app, BlogWidgetRemoteViewsService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The service gets the same intent that carries the widget id, so its factory builds rows
        // for this widget.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(BlogWidgetRemoteViewsService.class, list)
                .create().get().onGetViewFactory(list);
        // onCreate comes first, as the factory's lifecycle requires; onDataSetChanged then loads
        // the rows.
        rows.onCreate();
        assertTrue("both posts are listed", settle(20_000, () -> {
            // Reloaded on each round, since the count changes only after a reload that finds the
            // posts.
            rows.onDataSetChanged();
            return rows.getCount() == 2;
        }));
        // apply inflates the second row's remote views into a throwaway parent so their texts can
        // be searched.
        assertTrue(shows(rows.getViewAt(1).apply(app, new FrameLayout(app)), "Gewitter am Jura"));
    }

    @Test
    public void failedRefreshOffersARefreshButtonThatLoadsAgain() throws Exception {
        // No files are served, so the first refresh fails and the widget falls back to its error
        // state.
        File data = backend();
        int id = place(TextForecastAppWidgetProvider.class);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, size);
        assertTrue("the refresh button shows", settle(20_000, () -> host.getViewFor(id).findViewById(R.id.widget_refresh_button) != null));
        // The file is added only after the failure, so the click's reload is what succeeds.
        Files.copy(getClass().getResourceAsStream("/backend/v1/widgetTextForecast_de.json"), new File(data, "v1/widgetTextForecast_de.json").toPath());
        host.getViewFor(id).findViewById(R.id.widget_refresh_button).performClick();
        assertTrue("the forecast shows", settle(20_000, () ->
                shows(host.getViewFor(id), "Im Norden sonnig, am Nachmittag einzelne Quellwolken.")));
    }

    @Test
    public void scheduledRefreshJobLoadsTheWidgetAndFinishes() throws Exception {
        File data = backend();
        int id = place(TextForecastAppWidgetProvider.class);
        // A condition that is never true makes settle idle the main looper for one second; its
        // false result is ignored.
        settle(1_000, () -> false);
        Files.copy(getClass().getResourceAsStream("/backend/v1/widgetTextForecast_de.json"), new File(data, "v1/widgetTextForecast_de.json").toPath());
        // the job scheduler runs the widget's periodic job in the service that the job names
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(pending -> pending.getExtras().getInt("widgetid") == id).findFirst().get();
        assertTrue(app.getPackageManager().getServiceInfo(job.getService(), 0).permission.equals("android.permission.BIND_JOB_SERVICE"));
        JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
        // The constructor takes the job's id and extras; true from onStartJob means the work goes
        // on after the call returns.
        assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null)));
        assertTrue("the forecast shows", settle(20_000, () ->
                shows(host.getViewFor(id), "Im Norden sonnig, am Nachmittag einzelne Quellwolken.")));
        assertTrue("the job finished", settle(2_000, () -> shadowOf(service).getIsJobFinished()));
        // A successful run finishes the job without asking for it to be rescheduled.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void widgetLeftUnconfiguredSaysSo() throws Exception {
        // Without configuration, the widget should show the "not configured" text within five
        // seconds.
        int id = place(CurrentWeatherAppWidgetProvider.class);
        String info = app.getString(R.string.widget_not_configured);
        assertTrue(settle(5_000, () -> shows(host.getViewFor(id), info)));
    }

    @Test
    public void weekForecastWidgetConfiguredForTheCurrentPlaceShowsItsForecast() throws Exception {
        backend("v1/widgetForecast_800100.json");
        // Fine and background location are granted, so the configuration can use the current
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        int id = place(WeekforecastAppWidgetProvider.class);
        ActivityController<? extends Activity> screen = configure(WeekforecastAppWidgetProvider.class, id);
        Activity activity = screen.get();
        settle(2_000, () -> false);
        // The ready button stores the choice, and the widget then loads the forecast for that
        // place.
        activity.findViewById(R.id.config_weekforecast_ready_button).performClick();
        assertTrue("the place and today's temperatures show", settle(20_000, () ->
                shows(host.getViewFor(id), "8001 Zürich") && shows(host.getViewFor(id), "8° / 19°")));
        // The configuration screen closes itself once the choice is made.
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void webcamWidgetConfiguredForAChosenWebcamShowsItsImage() throws Exception {
        File data = backend();
        // An empty 64 by 48 image stands as the latest picture of this station.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(data, "v1/webcam_latest_SAE.jpg"));
        int id = place(WebcamAppWidgetProvider.class);
        ActivityController<? extends Activity> screen = configure(WebcamAppWidgetProvider.class, id);
        Activity activity = screen.get();
        settle(2_000, () -> false);
        ViewGroup list = activity.findViewById(R.id.webcam_station);
        assertTrue("the list shows the webcam's preview", settle(20_000, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView preview = list.getChildAt(i).findViewById(R.id.current_weather_webcam_preview);
                // The row must name the station and already have its preview bitmap; the cast
                // assumes the preview is a BitmapDrawable.
                if (shows(list.getChildAt(i), "Säntis") && preview != null
                        && ((BitmapDrawable) preview.getDrawable()).getBitmap() != null) return true;
            }
            return false;
        }));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Säntis")) list.getChildAt(i).performClick();
        }
        assertTrue("the webcam's name and image show", settle(20_000, () -> {
            View widget = host.getViewFor(id);
            ImageView image = widget.findViewById(R.id.appwidget_image);
            return shows(widget, "Säntis") && image != null && image.getDrawable() != null;
        }));
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void unlockingThePhoneRefreshesTheRadarWidget() throws Exception {
        File data = backend();
        int id = place(RadarAppWidgetProvider.class);
        settle(1_000, () -> false);
        // PNG data is written under the name that the radar widget requests, so the widget reads
        // whatever image arrives.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", new File(data, "v1/currentPrecipitationHomescreen.webp"));
        // The unlock broadcast alone triggers the refresh that finds the newly written image.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue("the image shows", settle(20_000, () -> {
            ImageView radar = host.getViewFor(id).findViewById(R.id.appwidget_image);
            return radar != null && radar.getDrawable() != null;
        }));
    }

    @Test
    public void configurationChangeRefreshesTheBlogWidget() throws Exception {
        File data = backend();
        int id = place(BlogAppWidgetProvider.class);
        settle(1_000, () -> false);
        new File(data, "v1/blog").mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/v1/blog/blog_overview_en.json"), new File(data, "v1/blog/blog_overview_en.json").toPath());
        // A configuration change broadcast should make the blog widget reload and show the post
        // added just before.
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertTrue("the latest post shows", settle(20_000, () -> shows(host.getViewFor(id), "Sommerlicher Mai")));
    }

    @Test
    public void widgetsRefreshWhenThePhoneHasStarted() throws Exception {
        File data = backend();
        int id = place(TextForecastAppWidgetProvider.class);
        settle(1_000, () -> false);
        Files.copy(getClass().getResourceAsStream("/backend/v1/widgetTextForecast_de.json"), new File(data, "v1/widgetTextForecast_de.json").toPath());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue("the forecast shows", settle(20_000, () ->
                shows(host.getViewFor(id), "Im Norden sonnig, am Nachmittag einzelne Quellwolken.")));
    }

    /** Places a widget of the provider with the initial layout of the provider info that the manifest names. */
    private int place(Class<? extends AppWidgetProvider> provider) throws Exception {
        // initialLayout comes back as a resource reference such as "@123"; substring(1) drops the
        // "@" so the rest parses as the id 123.
        String layout = providerInfo(provider, "initialLayout");
        return host.createWidget(provider, Integer.parseInt(layout.substring(1)));
    }

    private String providerInfo(Class<?> provider, String attribute) throws Exception {
        // GET_META_DATA fills metaData, which holds the id of the provider's info XML.
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Skips to the first start tag, the root element whose attributes hold the provider info.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        return xml.getAttributeValue("http://schemas.android.com/apk/res/android", attribute);
    }

    private File backend(String... paths) throws Exception {
        File data = Files.createTempDirectory("widget").toFile();
        // v1 always exists, even when no paths are given, so tests can add files to it later.
        new File(data, "v1").mkdirs();
        for (String path : paths) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        // Each test starts its own backend on its own directory.
        AppHost.startBackend(data);
        return data;
    }

    private static boolean settle(long timeoutMillis, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The looper is idled before each check, so a condition that holds after the first idle
        // returns without sleeping; false means the time ran out.
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the whole text, ignoring spans, so partial matches do not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            // Depth-first over the children; returns true on the first view that shows the text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The launcher opens the widget's configuration screen named in its provider info. */
    private ActivityController<? extends Activity> configure(Class<?> provider, int id) throws Exception {
        // The configuration activity's class name comes from the provider info's "configure"
        // attribute, and the intent carries the widget id.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(app, providerInfo(provider, "configure"))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // resolveActivity confirms that the manifest declares the activity; setup() then runs it
        // to the resumed state.
        return Robolectric.buildActivity(
                Class.forName(app.getPackageManager().resolveActivity(configure, 0).activityInfo.name).asSubclass(Activity.class),
                configure).setup();
    }

}
