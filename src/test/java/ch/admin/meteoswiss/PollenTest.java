/*
 * Copies the health and pollen-overview files into a temporary backend directory and opens the
 * pollen deep link. It waits for two views: a V3Toolbar whose subtitle is the combined-pollen
 * string, and the SlidingTabbar with id slidingTabBar holding six tabs. The tabbar must then
 * report tab 1 as selected. Selecting tab 4 must bring up the birch missing-map text within two
 * seconds.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pollen deep link opens the pollen map: the six pollen tabs show with the combined tab
 * selected once the health data has come from the weather-backend stand-in; a pollen type without
 * a map (birch here) shows its missing-map message.
 */
@RunWith(RobolectricTestRunner.class)
public class PollenTest {

    @Test
    public void deepLinkShowsThePollenTabsAndTheMissingMapMessage() throws Exception {
        File data = Files.createTempDirectory("pollen").toFile();
        for (String path : new String[]{"v1/healthHomescreenV2_en.json", "v1/pollen_animation_overview.json"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://health/pollen");
        // The subtitle is resolved from resources, so the match follows the test's locale.
        String all = host.activity.getString(R.string.pollen_all);
        V3Toolbar[] toolbar = new V3Toolbar[1];
        SlidingTabbar[] tabbar = new SlidingTabbar[1];
        assertTrue("the pollen tabs show, the combined one selected", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // The toolbar is recognised by its subtitle alone; one with another subtitle is
                // not recorded.
                if (view instanceof V3Toolbar && all.equals(((V3Toolbar) view).getSubTitle())) toolbar[0] = (V3Toolbar) view;
                if (view instanceof SlidingTabbar && view.getId() == R.id.slidingTabBar) tabbar[0] = (SlidingTabbar) view;
            }
            // All three must hold together, so a tabbar seen before its six tabs are added does
            // not end the wait.
            return toolbar[0] != null && tabbar[0] != null && tabbar[0].getTabCount() == 6;
        }));
        // Index 1 is expected to be selected, the tab matching the combined subtitle found above.
        assertEquals(1, tabbar[0].getSelectedTab());

        // Tab 4 is expected to be the one whose message is
        // pollen_current_missing_error_birkenpollen.
        tabbar[0].selectTab(4);
        String missing = host.activity.getString(R.string.pollen_current_missing_error_birkenpollen);
        assertTrue("birch has no map: its message shows", host.settle(2_000, () -> {
            for (View view : host.views()) {
                // contentEquals compares any CharSequence, including styled text, with the
                // resolved string.
                if (view instanceof TextView && missing.contentEquals(((TextView) view).getText())) return true;
            }
            return false;
        }));
    }
}
