/*
 * Drives a first start and then a second one within one test, using an empty backend directory.
 * Each step uses shown to wait for a visible text, then clicks it. Permission requests are
 * answered by answerPermissionRequest, which grants everything asked for. Every wait goes through
 * run, which advances the main looper in 20 ms steps until a condition holds. The first host must
 * end with an empty back stack, no visible ViewPager2 and a visible HomeFragment. The second host,
 * built after the first activity is finished, must show the home screen without the pager.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import ch.admin.meteoswiss.v3.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The first start: on a new installation the launcher opens the home screen with the onboarding
 * over it; the user pages through it, allows notifications and location, and is left on the home
 * screen. The next start goes straight to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void firstStartPagesThroughOnboardingToHomeAndNextStartSkipsIt() throws Exception {
        // The directory stays empty: no backend files are copied for this test.
        AppHost.startBackend(Files.createTempDirectory("onboarding").toFile());
        AppHost host = new AppHost(null);

        assertNotNull("onboarding's first page", shown(host, R.string.onboarding_page_1_title));
        // Each round taps OK and waits for the next title, so the three titles must appear in this
        // order.
        for (int page : new int[] {R.string.onboarding_page_2_title, R.string.onboarding_page_3_title,
                R.string.onboarding_page_location_permission_title}) {
            // If the button never appears within three seconds, shown returns null and
            // performClick throws.
            shown(host, R.string.ok, Button.class).performClick();
            assertNotNull("next page", shown(host, page));
        }

        shown(host, R.string.onboarding_page_4_button, Button.class).performClick();
        // The fourth page's button must lead to a notification permission request before the
        // location page shows.
        answerPermissionRequest(host, Manifest.permission.POST_NOTIFICATIONS);
        assertNotNull("the location page", shown(host, R.string.onboarding_location_permission_screen_title));

        shown(host, R.string.onboarding_page_4_link).performClick();
        answerPermissionRequest(host, Manifest.permission.ACCESS_FINE_LOCATION);
        // The last request must have contained coarse location alongside fine.
        assertTrue("coarse location is asked with fine, as Android 12 ignores fine alone", Arrays.asList(
                shadowOf(host.activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        FragmentActivity activity = (FragmentActivity) host.activity;
        assertTrue("onboarding closed over the home screen", run(host, 5_000, () ->
                activity.getSupportFragmentManager().getBackStackEntryCount() == 0
                        && findPager(host) == null));
        assertTrue("the home screen", homeShown(activity));
        // Finishing the first activity leaves the second host to start on its own.
        activity.finish();

        // The second host is built within the same test, so what the first start stored is still
        // there.
        AppHost next = new AppHost(null);
        // The condition never holds, so this simply advances the looper by 1000 ms, in 50 steps of
        // 20 ms.
        run(next, 1_000, () -> false);
        assertTrue("the home screen", homeShown((FragmentActivity) next.activity));
        assertTrue("no onboarding on the next start", findPager(next) == null);
    }

    /** The system's permission dialog: the user allows what the app asks for. */
    private static void answerPermissionRequest(AppHost host, String permission) throws Exception {
        ShadowActivity shadow = shadowOf(host.activity);
        // The null check covers the time before any request has been made.
        assertTrue("asks for " + permission, run(host, 2_000, () -> shadow.getLastRequestedPermission() != null
                && Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).contains(permission)));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Granting on the application's shadow makes later permission checks agree with the
        // granted results passed to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The result is delivered straight to the activity, because no system dialog appears under
        // Robolectric.
        host.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static boolean homeShown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isVisible needs the fragment to be added, not hidden and with an attached, visible
            // view.
            if (fragment instanceof HomeFragment && fragment.isVisible()) return true;
        }
        return false;
    }

    private static ViewPager2 findPager(AppHost host) {
        for (View view : host.views()) {
            // Returns the first visible ViewPager2, or null once the onboarding pager is gone or
            // hidden.
            if (view instanceof ViewPager2 && view.isShown()) return (ViewPager2) view;
        }
        return null;
    }

    /** Runs the main looper with its clock moving on (the pager scrolls frame by frame) until done holds. */
    private static boolean run(AppHost host, long millis, BooleanSupplier done) {
        // The condition is checked after every 20 ms step; for example, 5000 ms gives up to 250
        // steps, and a budget that is not a multiple of 20 rounds up to the next step.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /** The shown view whose text is the string, waiting for it to appear. */
    private static TextView shown(AppHost host, int text) {
        return shown(host, text, TextView.class);
    }

    private static TextView shown(AppHost host, int text, Class<? extends TextView> type) {
        // The string is resolved from the activity, so it matches the locale the views use.
        String wanted = host.activity.getString(text);
        TextView[] found = new TextView[1];
        // The result of run is ignored: if nothing matches within 3000 ms, found[0] stays null and
        // the caller's assertNotNull or click fails.
        run(host, 3_000, () -> {
            for (View view : host.views()) {
                // The whole text must match exactly, not merely contain the string.
                if (type.isInstance(view) && view.isShown()
                        && ((TextView) view).getText().toString().equals(wanted)) {
                    found[0] = (TextView) view;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
