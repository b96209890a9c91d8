package ch.admin.meteoswiss;

import java.io.File;

import backend.WeatherBackendStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ch.admin.meteoswiss.v3.search.model.ForecastLocation;
import unnamed.MetadataDatabaseProvider;
import unnamed.UserPreferences;

/**
 * The README's start command (not a test: surefire runs it only when it is named):
 *
 *     mvn -B test -Dtest=StartApp [-Dlink=meteoswiss://dangers] [-Dscreenshot=target/start.png] [-Dplace=8001] [-DfirstStart=true]
 *
 * Starts the weather-backend stand-in (on the test data in target/test-classes/backend, or -Dbackend=DIR), then the
 * app in Robolectric, its host, from its manifest: the Application, then the launcher activity
 * through its intent (or the activity that takes the deep link given as link), and writes a
 * screenshot of the first screen. Unless firstStart is set, the user is a returning one: the onboarding was
 * finished on an earlier start and the postcode place (default 8001) was chosen in the search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    private static WeatherBackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppHost.startBackend(new File(System.getProperty("backend", "target/test-classes/backend")));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        String link = System.getProperty("link", "");
        if (!Boolean.getBoolean("firstStart")) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            UserPreferences preferences = UserPreferences.Companion.getInstance(app);
            preferences.markOnboardingFinished();
            preferences.saveForecastLocations(Collections.singletonList(new ForecastLocation.Plz(
                    MetadataDatabaseProvider.get(app).getMatchingPlz(System.getProperty("place", "8001")))));
        }
        AppHost host = new AppHost(link.isEmpty() ? null : link);
        host.settle(Long.parseLong(System.getProperty("wait", "8000")), () -> false);
        File file = new File(System.getProperty("screenshot", "target/start.png"));
        host.screenshot(file);
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
