/*
 * Opens the weekly forecast deep link and checks the map's day tabs and the altitude tab. Only the
 * forecast GeoJSON and the altitude forecast are copied into a temporary data directory. The test
 * waits until the day tab bar has five tabs, compares the first tab's label with the app's own
 * weekday formatter, switches to the second tab and then waits for the snow line text.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import unnamed.ForecastDateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The week forecast deep link opens the forecast map, whose day tabs follow the days that the
 * stand-in's forecast GeoJSON holds; the altitude tab shows the stand-in's snow line of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekForecastTest {

    @Test
    public void deepLinkShowsTheMapDaysAndTheAltitudeForecast() throws Exception {
        File data = Files.createTempDirectory("weekforecast").toFile();
        for (String path : new String[]{"v1/forecast.geojson", "v1/altitudeForecast.json"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://weeklyForecast");
        // Five tabs, one for each forecast day the GeoJSON holds.
        assertTrue("the map shows one tab a day of the forecast (days 0 to 4)", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof SlidingTabbar && view.getId() == R.id.forecast_tabbar && ((SlidingTabbar) view).getTabCount() == 5) return true;
            }
            return false;
        }));

        // findViewById returns the first view with this id, the tab bar the wait above found.
        SlidingTabbar days = host.activity.findViewById(R.id.forecast_tabbar);
        TextView firstDay = days.getChildAt(0).findViewById(R.id.label);
        // The expected label comes from the app's formatter, so it follows the device's locale
        // instead of a fixed weekday name.
        assertEquals("the first day tab is the forecast's start day", ForecastDateFormatter.weekdayLabel(LocalDate.parse("2026-12-16"), host.activity), firstDay.getText().toString());

        for (View view : host.views()) {
            // Clicks the view of the second tab, the altitude forecast.
            if (view instanceof TabLayout) ((TabLayout) view).getTabLayout().getTabAt(1).view.performClick();
        }
        assertTrue("the altitude tab shows the snow line of the first day", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // isShown skips snow line views that exist but are hidden, so only the visible day
                // counts.
                if (view instanceof TextView && view.getId() == R.id.altitude_data_snowline && view.isShown()
                        && "2500 m".contentEquals(((TextView) view).getText())) return true;
            }
            return false;
        }));
    }
}
