package ch.admin.meteoswiss;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hazard page link with a region opens that hazard's map (forest fires here): the warnings come
 * from the weather-backend stand-in and the region's warnings are listed below the map.
 */
@RunWith(RobolectricTestRunner.class)
public class DangersMapTest {

    @Test
    public void hazardLinkListsTheRegionsWarnings() throws Exception {
        File data = Files.createTempDirectory("dangersmap").toFile();
        String path = "v1/warnings/v5/forest_fires_en.json";
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("https://www.weather-en.example/services-and-publications/applications/hazards"
                + "#tab=natural-hazards-map&hazards-tab=forest-fire&region-id=12");
        assertTrue("the region's forest fire warning is listed", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof TextView && ((TextView) view).getText().toString().contains("No fires in the open")) return true;
            }
            return false;
        }));
    }
}
