/*
 * Checks the home screen's header picture. Two short-term files are copied into a temporary
 * directory under their resource paths, and AppHost.startBackend is given that directory. Location
 * permissions and an enabled location setting are arranged on the shadowed system before the host
 * is built, and the Zürich GPS fix is simulated after it. The test then looks through the host's
 * views for a SUNNY ShorttermWeatherDrawable and checks that it is running. Finally it advances
 * the main looper and compares the mountain view's five-colour gradient with the colour published
 * by the activity's MainViewModel.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import ch.admin.meteoswiss.v3.home.model.VisualizationId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainViewModel;
import unnamed.ShorttermWeatherDrawable;

/**
 * The home's header picture: a GPS fix in Zürich finds the short-term quadrant at the stand-in,
 * whose code image gives the rule that the picture and the background gradient show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeVisualizationTest {

    @Test
    public void gpsFixShowsTheWeatherPictureOfItsQuadrantRule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = Files.createTempDirectory("visualization").toFile();
        // Each file keeps its relative path, so the temporary directory has the same layout as the
        // test resources under /backend; if a resource is absent, getResourceAsStream yields null
        // and Files.copy throws.
        for (String path : new String[]{"v1/shortterm/q10_680_240/rules.json", "v1/shortterm/q10_680_240/CODES.png"}) {
            File file = new File(data, path);
            // Files.copy does not create parent folders, so the nested v1/shortterm/q10_680_240
            // directories are made first.
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);
        // Both fine and coarse location are granted on the application's shadow before the host
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Without this, the shadowed LocationManager reports location as switched off.
        shadowOf(locationManager).setLocationEnabled(true);

        AppHost host = new AppHost(null);
        Location zurich = new Location(LocationManager.GPS_PROVIDER);
        zurich.setLatitude(47.3769);
        zurich.setLongitude(8.5417);
        // The fix carries the current wall-clock time.
        zurich.setTime(System.currentTimeMillis());
        // Simulated after the host exists, so it reaches listeners registered by then and also
        // becomes the manager's last known location.
        shadowOf(locationManager).simulateLocation(zurich);

        // The code image holds 7 at the fix, whose rule shows SUNNY.
        ShorttermWeatherDrawable[] shown = new ShorttermWeatherDrawable[1];
        // The one-element array lets the lambda record its match, because a lambda can only
        // capture effectively final locals; the condition holds once a SUNNY drawable has been
        // stored.
        assertTrue("the header shows the quadrant's weather picture", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // Pictures with another VisualizationId are passed over, so a different picture
                // shown first does not satisfy the check.
                if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof ShorttermWeatherDrawable) {
                    ShorttermWeatherDrawable drawable = (ShorttermWeatherDrawable) ((ImageView) view).getDrawable();
                    if (drawable.getVisualizationId() == VisualizationId.SUNNY) shown[0] = drawable;
                }
            }
            return shown[0] != null;
        }));
        // Finding the picture is not enough: it must also be animating.
        assertTrue(shown[0].isRunning());

        // The gradient blends to the new one in a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The cast throws ClassCastException if the view's background is not a GradientDrawable.
        GradientDrawable gradient = (GradientDrawable) host.activity.findViewById(R.id.home_mountain_view).getBackground();
        assertNotNull(gradient);
        assertEquals(5, gradient.getColors().length);
        // A ViewModelProvider built on the activity returns the activity-scoped MainViewModel,
        // which is the instance the activity's screens share.
        MainViewModel shared = new ViewModelProvider((ComponentActivity) host.activity).get(MainViewModel.class);
        // The first gradient colour is boxed so that assertEquals compares it with the LiveData's
        // Integer value.
        assertEquals(Integer.valueOf(gradient.getColors()[0]), shared.getGradientColor().getValue());
    }
}
