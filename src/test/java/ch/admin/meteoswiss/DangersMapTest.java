package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hazards page link naming a warning type and a region opens the severe-weather map on that
 * type's tab: the warnings come from the weather-backend stand-in and the region's warnings of
 * that type (thunderstorms here, not its rain warning) are listed below the map.
 */
@RunWith(RobolectricTestRunner.class)
public class DangersMapTest {

    @Test
    public void hazardLinkListsTheRegionsWarningsOfTheType() throws Exception {
        File data = Files.createTempDirectory("dangersmap").toFile();
        String path = "v1/warnings/v5/severe_weather_en.json";
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("https://www.weather-en.example/services-and-publications/applications/hazards"
                + "#tab=severe-weather-map&weather-tab=thunderstorm&region-id=12");
        assertTrue("the region's thunderstorm warning is listed", host.settle(20_000, () -> text(host, "Heavy thunderstorms with hail")));
        assertFalse("its rain warning is not", text(host, "Steady rain"));
        for (View view : host.views()) {
            if (view instanceof SlidingTabbar) assertEquals(1 + 2, ((SlidingTabbar) view).getSelectedTab());
        }
    }

    private static boolean text(AppHost host, String part) {
        for (View view : host.views()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        }
        return false;
    }
}
