/*
 * Starts a WeatherBackendStub on a temp directory that holds only two data files copied from the
 * test resources. It then saves one forecast location, launches the app through AppHost with no
 * deep link, and waits until the home screen renders. The backend is shared by the class through
 * @BeforeClass and @AfterClass. The condition walks all of AppHost's views until some RecyclerView
 * has children and some TextView shows a degree sign.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import backend.WeatherBackendStub;
import ch.admin.meteoswiss.v3.search.model.ForecastLocation;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MetadataDatabaseProvider;
import unnamed.UserPreferences;

/**
 * The start: Android's way in (the manifest's launcher intent) opens v3.MainActivity, whose home
 * screen shows data that it loaded from the weather-backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static WeatherBackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = Files.createTempDirectory("start").toFile();
        // Each file is copied from /backend/v1/ on the classpath to v1/ under the data directory.
        // A missing resource yields a null stream, and Files.copy then throws.
        for (String name : new String[] {"plzOverview", "warningsHomescreen.json"}) {
            File file = new File(data, "v1/" + name);
            file.getParentFile().mkdirs();
            Files.copy(StartTest.class.getResourceAsStream("/backend/v1/" + name), file.toPath());
        }
        backend = AppHost.startBackend(data);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherIntentOpensHomeWithStandInData() throws Exception {
        // The user has chosen one place (as the search adds it): Zürich, postcode 8001.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Saved before AppHost starts the activity, so the home screen starts with this place.
        UserPreferences.Companion.getInstance(app).saveForecastLocations(Collections.singletonList(
                new ForecastLocation.Plz(MetadataDatabaseProvider.get(app).getMatchingPlz("8001"))));
        // A null link starts the manifest's launcher activity, which the next line checks.
        AppHost host = new AppHost(null);
        assertEquals("ch.admin.meteoswiss.v3.MainActivity", host.activity.getClass().getName());
        // Waits up to 20,000 ms and returns whether the condition became true.
        boolean loaded = host.settle(20_000, () -> {
            for (View view : host.views()) {
                // The degree sign may be in any TextView on screen, not only inside this list.
                if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
                    for (View row : host.views()) {
                        if (row instanceof TextView && ((TextView) row).getText().toString().contains("°")) return true;
                    }
                }
            }
            return false;
        });
        assertTrue("the home list shows a forecast from the stand-in", loaded);
    }
}
