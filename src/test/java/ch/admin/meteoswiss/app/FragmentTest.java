/*
 * Checks the classic screen base class under Robolectric through a small Screen subclass that
 * appends each callback's name to a list and answers back presses with a settable flag. The start
 * helper brings a FragmentActivity up and attaches screens synchronously. Each test then drives
 * hide, show and lifecycle transitions and compares the recorded calls. The back press test asks
 * the static dispatcher to walk the manager's fragment list, then checks which screens were asked
 * and what the combined answer was.
 */
package ch.admin.meteoswiss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The classic screens' base: shown/hidden calls, views found by type, back presses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentTest {

    /**
     * Records callbacks in order; handlesBack is the value each back press returns, false until a
     * test sets it.
     */
    public static class Screen extends Fragment {
        final List<String> calls = new ArrayList<>();
        boolean handlesBack;

        @Override
        public int onGetFragmentLayout() {
            // The platform list-item layout has a TextView as its root, which gives findViewByType
            // something to find.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onSetupViews() {
            calls.add("setup");
        }

        @Override
        public void onShow() {
            calls.add("show");
        }

        @Override
        public void onHide() {
            calls.add("hide");
        }

        @Override
        public boolean onBackPressed() {
            calls.add("back");
            return handlesBack;
        }
    }

    private static FragmentActivity start(ActivityController<FragmentActivity> controller, Screen... screens) {
        // setup() runs the activity through create, start and resume, so screens added afterwards
        // get their views at once.
        FragmentActivity activity = controller.setup().get();
        for (Screen screen : screens) {
            // commitNow applies each add synchronously, so the screen's views exist when start
            // returns.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        }
        return activity;
    }

    @Test
    public void showAndHideFollowVisibility() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        Screen screen = new Screen();
        FragmentActivity activity = start(controller, screen);
        assertTrue(screen.findViewByType(TextView.class) != null);

        activity.getSupportFragmentManager().beginTransaction().hide(screen).commitNow();
        // Drains the main looper so anything queued by the transaction runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().beginTransaction().show(screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        controller.start();
        // Trace: adding gives setup and show, the two transactions give hide then show, pause and
        // stop give hide, and start gives show again.
        assertEquals(List.of("setup", "show", "hide", "show", "hide", "show"), screen.calls);
    }

    @Test
    public void backPressGoesToTheTopmostVisibleScreenFirst() {
        Screen bottom = new Screen();
        Screen top = new Screen();
        Screen hidden = new Screen();
        FragmentActivity activity = start(Robolectric.buildActivity(FragmentActivity.class), bottom, top, hidden);
        activity.getSupportFragmentManager().beginTransaction().hide(hidden).commitNow();
        // Only bottom claims the press; top answers false, so the dispatcher has to go past it.
        bottom.handlesBack = true;

        // hidden is skipped, top is asked and declines, and bottom accepts, so the result is true.
        assertTrue(Fragment.triggerOnBackPressed(activity.getSupportFragmentManager().getFragments()));
        assertFalse(hidden.calls.contains("back"));
        assertTrue(top.calls.contains("back"));
        assertTrue(bottom.calls.contains("back"));

        bottom.handlesBack = false;
        // With no visible screen handling it, the dispatcher reports the press as unhandled.
        assertFalse(Fragment.triggerOnBackPressed(activity.getSupportFragmentManager().getFragments()));
    }
}
