package ch.admin.meteoswiss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.admin.meteoswiss.widget.TextForecastAppWidgetProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widgets: the launcher places a widget of a provider (Robolectric's widget host
 * makes it with the provider's initial layout and asks the provider to update), the refresh loads
 * the widget's data from the weather-backend stand-in and the widget shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void textForecastWidgetShowsTheForecastOfTheLanguagesRegion() throws Exception {
        backend("v1/widgetTextForecast_de.json");
        int id = host.createWidget(TextForecastAppWidgetProvider.class, R.layout.appwidget_dummy);
        assertTrue("the north's forecast shows", settle(20_000, () ->
                shows(host.getViewFor(id), "Im Norden sonnig, am Nachmittag einzelne Quellwolken.")));
    }

    private void backend(String... paths) throws Exception {
        File data = Files.createTempDirectory("widget").toFile();
        for (String path : paths) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);
    }

    private static boolean settle(long timeoutMillis, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
