/*
 * Runs the app under Robolectric with native graphics, so real bitmap decoding takes place.
 * Fixture files from the test resources are copied into a fresh folder, startBackend is started on
 * that folder, and AppHost opens the deep link. Each check then goes through host.settle with a
 * condition that inspects the shown views or the fragment.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.WeatherBackendStub;
import unnamed.DateFormatter;

/**
 * The air quality deep link opens the air quality map: the health data comes from the
 * weather-backend stand-in, the four type tabs show, the subtitle names the first type (the index)
 * with the data's time, and the index image is fetched and decoded for the overlay, with no error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirQualityTest {
    /**
     * The time the subtitle must show, formatted with the app's own DateFormatter.
     */
    private static final long LUFT_TIME = 1765872000000L;

    @Test
    public void deepLinkShowsTheIndexMapWithTheDataTime() throws Exception {
        File data = Files.createTempDirectory("airquality").toFile();
        for (String path : new String[]{"v1/healthHomescreenV2_en.json", "v1/airquality/index.png"}) {
            File file = new File(data, path);
            // Creates the v1 and v1/airquality folders the copies need; a missing resource makes
            // the copy throw.
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        WeatherBackendStub backend = AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://health/airquality");
        // Built from the same string resource and formatter as the app, joined by an en dash, so
        // it matches the language the activity resolves.
        String subtitle = host.activity.getString(R.string.air_quality_type_smog) + " \u2013 " + DateFormatter.formatDate(LUFT_TIME);
        // One-element arrays let the lambda record the views it finds, since it cannot assign
        // local variables.
        V3Toolbar[] toolbar = new V3Toolbar[1];
        SlidingTabbar[] tabbar = new SlidingTabbar[1];
        assertTrue("the subtitle shows the index and the data's time", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof V3Toolbar && ((V3Toolbar) view).getSubTitleDynamic() != null) toolbar[0] = (V3Toolbar) view;
                if (view instanceof SlidingTabbar) tabbar[0] = (SlidingTabbar) view;
            }
            return toolbar[0] != null && subtitle.equals(toolbar[0].getSubTitleDynamic());
        }));
        assertEquals(4, tabbar[0].getTabCount());
        assertEquals(1, tabbar[0].getSelectedTab());
        // At least two requests, one for each file put in place.
        assertTrue("the index image is fetched", host.settle(5_000, () -> backend.requests.get() >= 2));
        AirQualityFragment screen = null;
        for (Fragment fragment : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AirQualityFragment) screen = (AirQualityFragment) fragment;
        }
        AirQualityFragment airQuality = screen;
        // The condition ends on either outcome; its result is ignored, and the two assertions
        // below tell decoding apart from an error.
        host.settle(10_000, () -> airQuality.overlayBitmap != null || errorShown(host));
        assertNotNull("the index image is decoded", airQuality.overlayBitmap);
        assertFalse("no error shows", errorShown(host));
    }

    /**
     * A visible view with the toolbar's end icon id counts as the error sign.
     */
    private static boolean errorShown(AppHost host) {
        for (View view : host.views()) {
            if (view.getId() == R.id.toolbar_icon_end && view.isShown()) return true;
        }
        return false;
    }
}
