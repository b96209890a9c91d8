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
 * The lakes deep link with a region opens the lakes and airports map over the dangers overview:
 * the lake's warnings from the weather-backend stand-in are listed with the push checkbox.
 */
@RunWith(RobolectricTestRunner.class)
public class DangersLakesTest {

    @Test
    public void lakesLinkListsTheLakesWarnings() throws Exception {
        File data = Files.createTempDirectory("dangerslakes").toFile();
        String path = "v1/warnings/v5/lakes_and_airports_en.json";
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://dangers/lakes?rid=3");
        assertTrue("the lake's warning is listed", host.settle(20_000, () -> {
            boolean text = false, box = false;
            for (View view : host.views()) {
                if (view instanceof TextView && ((TextView) view).getText().toString().contains("Gusts of 60 km/h")) text = true;
                if (view.getId() == R.id.popup_checkbox) box = true;
            }
            return text && box;
        }));
    }
}
