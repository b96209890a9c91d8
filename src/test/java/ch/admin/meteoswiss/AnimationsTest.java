/*
 * Serves the animation overview resource from a temporary directory through WeatherBackendStub,
 * opens the animations deep link and finds the AnimationScroller once its time lies near
 * LAST_RADAR. Two scroller times then drive the title: each step runs the main looper through
 * AppHost.settle until the title matches and then asserts it, so a timeout shows up as the
 * assertEquals failure.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.animations.AnimationScroller;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateFormatter;

/**
 * The animations deep link opens the precipitation animation: its overview comes from the
 * weather-backend stand-in, the time bar spans the overview's sections and the title shows the
 * frame that the layer manager steps to.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {
    /**
     * Reference time in milliseconds; every expected time below is an offset from it, e.g. 600_000
     * ms is ten minutes.
     */
    private static final long LAST_RADAR = 1765800000000L;

    @Test
    public void deepLinkShowsTheOverviewsTimeStepsAndStepsThroughThem() throws Exception {
        File data = Files.createTempDirectory("animations").toFile();
        File overview = new File(data, "v1/animation_overview_v3.json");
        overview.getParentFile().mkdirs();
        // The copy keeps the resource's relative path under the served directory.
        Files.copy(getClass().getResourceAsStream("/backend/v1/animation_overview_v3.json"), overview.toPath());
        // Started before AppHost launches the activity, so the screen's first load goes to this
        // backend.
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://animations");
        AnimationScroller[] scroller = new AnimationScroller[1];
        // A one-element array lets the lambda keep the scroller it finds; the accepted window runs
        // from 30 minutes before to one hour after LAST_RADAR.
        assertTrue("the time bar shows the overview", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view instanceof AnimationScroller) scroller[0] = (AnimationScroller) view;
            }
            return scroller[0] != null && scroller[0].getTime() <= LAST_RADAR + 3_600_000L
                    && scroller[0].getTime() >= LAST_RADAR - 1_800_000L;
        }));
        TextView title = host.activity.findViewById(R.id.titleView);

        // Six minutes before LAST_RADAR: the title is expected to show the time ten minutes
        // before, not the requested time.
        scroller[0].setTime(LAST_RADAR - 300_000L - 60_000L);
        // The result of settle is ignored here; the assertEquals below reports a title that never
        // matched.
        host.settle(2_000, () -> title.getText().toString().equals(DateFormatter.formatDate(LAST_RADAR - 600_000L)));
        assertEquals(DateFormatter.formatDate(LAST_RADAR - 600_000L), title.getText().toString());

        // Ten minutes after LAST_RADAR: the title is expected to show exactly this time.
        scroller[0].setTime(LAST_RADAR + 600_000L);
        host.settle(2_000, () -> title.getText().toString().equals(DateFormatter.formatDate(LAST_RADAR + 600_000L)));
        assertEquals(DateFormatter.formatDate(LAST_RADAR + 600_000L), title.getText().toString());
    }
}
