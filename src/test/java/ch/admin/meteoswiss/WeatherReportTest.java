package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The weather report deep link with a region's tab: the tab names the region in the subtitle and
 * shows that region's text from the weather-backend stand-in (west is the third text of the
 * report), with the app's fonts in place of the text's placeholders.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherReportTest {

    @Test
    public void deepLinkShowsTheRegionsReportText() throws Exception {
        File data = Files.createTempDirectory("weatherreport").toFile();
        File file = new File(data, "v1/forecast_de.json");
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/v1/forecast_de.json"), file.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://weatherReport?selectedIndex=1");
        String west = host.activity.getString(R.string.tfc_desktop_tab_west);
        String[] text = new String[1];
        assertTrue("the west's report shows under its name", host.settle(20_000, () -> {
            boolean named = false;
            for (View view : host.views()) {
                if (view instanceof V3Toolbar && west.equals(String.valueOf(((V3Toolbar) view).getSubTitle()))) named = true;
                if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
                    text[0] = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
                }
            }
            return named && text[0] != null;
        }));
        assertEquals("<p style=\"font-family:'fonts/NotoSans-Regular.ttf'\">West: fog over the lakes, clearing later.</p>", text[0]);
    }
}
