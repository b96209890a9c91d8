/*
 * Walks from the current weather deep link to a webcam's detail and checks the detail's animation
 * image. Only the four backend files that this path needs are copied into a temporary data
 * directory. The test polls through AppHost.settle for the parameter tab bar, then selects the
 * webcam parameter and the list tab. It waits for the station's row, clicks it, and searches the
 * fragment tree for the WebcamAnimationFragment until its first section's webcam layer has loaded.
 * One-element arrays carry the results out of the lambdas, because Java lambdas can only capture
 * effectively final locals.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.animations.SectionImpl;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A webcam from the current weather list: with the webcam parameter and the list chosen, a tap on
 * a station opens its detail, whose animation loads the camera's images from the backend
 * stand-in and has the image of the shown time.
 */
@RunWith(RobolectricTestRunner.class)
public class WebcamDetailTest {
    /**
     * The time key of the image that the detail shows, used to fetch that frame from the webcam
     * layer.
     */
    private static final long LAST_IMAGE = 1765800000000L;

    @Test
    public void tapOnAWebcamOpensItsDetailWithItsImage() throws Exception {
        File data = Files.createTempDirectory("webcam").toFile();
        // The overview, the station's webcam details and the image archive, copied from the test
        // resources under the same paths.
        for (String path : new String[]{"v1/currentWeather.json", "v1/webcam_overview.json", "v1/webcam_v2_BER.json", "v1/webcam/BER-1.zip"}) {
            File file = new File(data, path);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://currentWeather");
        SlidingTabbar[] parameters = new SlidingTabbar[1];
        assertTrue("the current weather screen shows", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof SlidingTabbar && view.getId() == R.id.slidingTabbar) parameters[0] = (SlidingTabbar) view;
            }
            return parameters[0] != null;
        }));
        // Index 9 of the parameter tab bar is the webcam parameter; index 1 of each TabLayout
        // below switches to the list.
        parameters[0].selectTab(9);
        for (View view : host.views()) {
            if (view instanceof TabLayout) ((TabLayout) view).selectTab(1);
        }
        View[] row = new View[1];
        assertTrue("the list shows the webcam stations", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // The cast assumes the view with this id is a TextView; contentEquals needs the
                // whole text to match.
                if (view.getId() == R.id.current_weather_webcam_name && "Bern / Zollikofen".contentEquals(((TextView) view).getText())) {
                    row[0] = view;
                    while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
                }
            }
            return row[0] != null;
        }));

        row[0].performClick();
        WebcamAnimationFragment[] animation = new WebcamAnimationFragment[1];
        assertTrue("the detail loads the camera's images", host.settle(20_000, () -> {
            animation[0] = find(((FragmentActivity) host.activity).getSupportFragmentManager());
            // sectionData stays null until the detail has its data, so the wait continues until
            // then.
            if (animation[0] == null || animation[0].sectionData == null) return false;
            List<SectionImpl> sections = animation[0].getSections(animation[0].sectionData);
            return !sections.isEmpty() && sections.get(0).getSectionLayer("webcam").isLoaded();
        }));
        assertEquals("BER", animation[0].stationId);
        boolean named = false;
        for (View view : host.views()) {
            // |= keeps the flag true once any toolbar shows the station's name as its subtitle.
            named |= view instanceof V3Toolbar && "Bern / Zollikofen".equals(((V3Toolbar) view).getSubTitle());
        }
        assertTrue("the detail's toolbar names the station", named);
        SectionImpl section = (SectionImpl) animation[0].getSections(animation[0].sectionData).get(0);
        // Takes the image that the loaded layer holds for LAST_IMAGE; the cast requires it to be a
        // bitmap texture.
        BitmapTextureHolder image = (BitmapTextureHolder) section.getSectionLayer("webcam").getImage(LAST_IMAGE).getImage();
        assertNotNull(image);
        // The archive's test image is 4 pixels wide, so this width shows the image came from the
        // backend.
        assertEquals(4, image.getImageWidth());
    }

    /**
     * Depth-first search: each fragment is checked before its child fragments, and the first match
     * is returned; gives null when none is found.
     */
    private static WebcamAnimationFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof WebcamAnimationFragment) return (WebcamAnimationFragment) fragment;
            WebcamAnimationFragment child = find(fragment.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }
}
