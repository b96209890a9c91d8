package ch.admin.meteoswiss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The local forecast deep link of a postcode opens its forecast: the days, the current
 * temperature and the warning from the weather-backend stand-in show, the radar image loads without
 * the toolbar's error icon, and the screen with its hourly graph (the warning's band included) draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalForecastTest {

    @Test
    public void deepLinkShowsThePlacesDaysAndWarning() throws Exception {
        File data = Files.createTempDirectory("localforecast").toFile();
        for (String path : new String[]{"v1/forecast/800100.json", "v1/currentPrecipitationHomescreen.png"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://localForecast?plz=8001");
        assertTrue("the days, the current temperature and the warning show", host.settle(20_000, () ->
                shows(host, "19° / 8°") && shows(host, "17° / 9°") && shows(host, "15°") && shows(host, "Thunderstorms with hail")));
        host.settle(5_000, () -> false);
        for (View view : host.views()) {
            assertFalse("the radar image loads: no error icon", view.getId() == R.id.toolbar_icon_end && view.isShown());
        }
        host.screenshot(new File(data, "local.png"));
    }

    private static boolean shows(AppHost host, String text) {
        for (View view : host.views()) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        }
        return false;
    }
}
