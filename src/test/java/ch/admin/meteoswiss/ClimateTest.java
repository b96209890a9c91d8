/*
 * Drives the climate monitor from the home screen and checks each tab's map against files in a
 * temporary directory served by AppHost.startBackend. Before each test, the climate overview JSON
 * and three measure images are copied, the backend starts and the app launches with no link. Each
 * test opens the monitor through ClickHandler kind 0 on the home fragment, then switches tabs with
 * tapTab. assertMap polls until the tabs fragment's container holds the expected detail fragment,
 * the toolbar title names the measure and month, and the colour-scale layer's bitmap has the
 * expected first pixel, which ties the shown map to that measure's image.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.home.HomeFragment;

import com.google.android.material.tabs.TabLayout;

import io.ralmetra.layer.animation.animation.SingleStepColorScaleLayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BitmapTextureHolder;
import unnamed.ClickHandler;

/**
 * The climate monitor as the home's climate card opens it (ClickHandler kind 0 on the precipitation
 * tab) and its tabs are tapped: each tab's map takes its measure's image of
 * the stand-in's climate overview, and the title names the overview's month.
 */
@RunWith(RobolectricTestRunner.class)
public class ClimateTest {
    private AppHost host;

    @Before
    public void serve() throws Exception {
        // Runs before each test, so every test gets its own temp directory and app host. The four
        // files are in place before the backend starts and the app launches, so the app's first
        // requests can find them.
        File data = Files.createTempDirectory("climate").toFile();
        for (String path : new String[]{"v1/climateOverview.json", "v1/climate/temperature.png", "v1/climate/precipitation.png", "v1/climate/sunshine.png"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);
        host = new AppHost(null);
    }

    /**
     * Returns the first HomeFragment among the activity's top-level fragments only, not in child
     * managers. Fails the test with an AssertionError when none is shown.
     */
    private HomeFragment home() {
        for (Fragment fragment : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        throw new AssertionError("the home is shown");
    }

    /** Waits for the tabs' map of the given type with its title and its measure's image (of the given colour) from the stand-in. */
    private void assertMap(Class<? extends ClimateDetailFragment> type, int title, int color) throws Exception {
        String expected = host.activity.getString(title) + ", May 2024";
        // Polls for up to 20 seconds. A tabs fragment whose container holds a different detail
        // type makes this round return false, so the check keeps waiting until the tab switch has
        // replaced the fragment.
        assertTrue(type.getSimpleName() + " shows the stand-in's " + expected, host.settle(20_000, () -> {
            for (Fragment fragment : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
                if (!(fragment instanceof KlimamonitorTabsFragment) || fragment.getView() == null) continue;
                Fragment shown = fragment.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (!type.isInstance(shown)) return false;
                SingleStepColorScaleLayer layer = (SingleStepColorScaleLayer) ((ClimateDetailFragment) shown).getColorScaleLayer();
                V3Toolbar toolbar = fragment.getView().findViewById(R.id.toolbar);
                // Only pixel (0, 0) is compared, so each measure's image is told apart by that
                // pixel's colour, e.g. rgb(30, 90, 200) for precipitation.
                return layer.getTexture() != null && expected.equals(toolbar.getTitle())
                        && ((BitmapTextureHolder) layer.getTexture().getSecond()).getBitmap().getPixel(0, 0) == color;
            }
            return false;
        }));
    }

    @Test
    public void climateCardOpensThePrecipitationMapAndTheTemperatureTab() throws Exception {
        // Reproduces the climate card's click by building its handler with kind 0 and the home
        // fragment, then posting onClick to the UI thread, where fragment changes must run.
        host.activity.runOnUiThread(() -> new ClickHandler(0, home()).onClick(null));
        assertMap(ClimatePrecipitationDetailFragment.class, R.string.climate_precipitation_title, Color.rgb(30, 90, 200));

        // The tab is found by its label string. assertMap then checks that this label leads to the
        // temperature detail fragment.
        tapTab(R.string.plans_item_current_map_title);
        assertMap(ClimateTemperatureDetailFragment.class, R.string.climate_measure_temperature, Color.rgb(200, 40, 30));
    }

    /** The sunshine tab runs its own callback (ClimateSunshineAction) beside its map. */
    @Test
    public void climateCardThenTheSunshineTabShowsTheSunshineMap() throws Exception {
        host.activity.runOnUiThread(() -> new ClickHandler(0, home()).onClick(null));
        assertMap(ClimatePrecipitationDetailFragment.class, R.string.climate_precipitation_title, Color.rgb(30, 90, 200));
        tapTab(R.string.plans_item_plan_klimamonitorkarte_title);
        assertMap(ClimateSunshineDetailFragment.class, R.string.climate_measure_sunshine, Color.rgb(250, 200, 40));
    }

    /**
     * Keeps the last TabView whose label equals the string. If none matches, tab stays null and
     * performClick throws, which fails the test.
     */
    private void tapTab(int text) {
        String title = host.activity.getString(text);
        View tab = null;
        for (View view : host.views()) {
            if (view instanceof TabLayout.TabView && title.equals(String.valueOf(((TabLayout.TabView) view).getTab().getText()))) tab = view;
        }
        tab.performClick();
    }
}
