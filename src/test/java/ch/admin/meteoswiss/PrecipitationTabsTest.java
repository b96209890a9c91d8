/*
 * Both tests share openModelAnimation. It copies the two animation overview files, opens the
 * animations deep link and clicks the tab titled with plans_item_now_warnings_title. It then waits
 * until the parameter tab bar shows with the wind-gust subtitle. The first test finds the
 * AnimationModelFragment in the PrecipitationTabsFragment's container and checks that its
 * AnimationScroller's time lies between MODEL_START and MODEL_END. The second test clicks
 * parameter tabs and checks the subtitle and whether slidingDrawer is shown.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.animations.AnimationScroller;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The precipitation animation's tabs: from the animations deep link the user switches to the model
 * tab, which shows the model animation with its own parameter tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PrecipitationTabsTest {
    /** The model section of the test data's v1/animation_overview.json. */
    private static final long MODEL_START = 1765789200000L;
    /**
     * Together with MODEL_START this gives an inclusive window of 97,200,000 ms, that is, 27
     * hours.
     */
    private static final long MODEL_END = 1765886400000L;

    @Test
    public void modelTabShowsTheModelAnimation() throws Exception {
        // Each test sets up its own backend directory and host through this helper.
        AppHost host = openModelAnimation();
        Fragment shown = null;
        for (Fragment fragment : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            // If several PrecipitationTabsFragments are present, the last one's container wins.
            if (fragment instanceof PrecipitationTabsFragment) {
                shown = fragment.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
            }
        }
        // instanceof is false for null, so a missing container fragment also fails here.
        assertTrue("model animation in the tab's container", shown instanceof AnimationModelFragment);
        View view = shown.getView();
        AnimationScroller[] scroller = new AnimationScroller[1];
        // Only scrollers inside the model fragment's view count, so a scroller from another
        // animation cannot satisfy the check.
        assertTrue("the model's time bar spans the model overview", host.settle(10_000, () -> {
            for (View child : host.views()) {
                if (child instanceof AnimationScroller && child.isShown() && isInside(child, view)) scroller[0] = (AnimationScroller) child;
            }
            // Both bounds are inclusive.
            return scroller[0] != null && scroller[0].getTime() >= MODEL_START && scroller[0].getTime() <= MODEL_END;
        }));
    }

    /** A tap on a parameter tab goes through the tab listener: the subtitle and the legend follow it. */
    @Test
    public void parameterTabSwitchesTheModelLayer() throws Exception {
        AppHost host = openModelAnimation();
        View parameters = host.activity.findViewById(R.id.animation_param_tabbar);
        // Parameter tabs are looked up by view ids 1 and 2 inside the bar; the expected subtitles
        // show which parameter each stands for here.
        parameters.findViewById(1).performClick();
        assertTrue("the temperature subtitle and legend", host.settle(5_000, () ->
                showsText(host, R.string.animationen_cat_temperatur) && host.activity.findViewById(R.id.slidingDrawer).isShown()));
        parameters.findViewById(2).performClick();
        // The same drawer must now be hidden.
        assertTrue("the clouds subtitle, without a legend", host.settle(5_000, () ->
                showsText(host, R.string.animationen_cat_wolken) && !host.activity.findViewById(R.id.slidingDrawer).isShown()));
    }

    private static boolean showsText(AppHost host, int res) {
        String text = host.activity.getString(res);
        for (View view : host.views()) {
            // The check uses contains, so a subtitle with extra text around the string still
            // matches.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        }
        return false;
    }

    /** From the animations deep link to the model tab's animation, its parameter tabs shown, gusts first. */
    private AppHost openModelAnimation() throws Exception {
        File data = Files.createTempDirectory("precipitationtabs").toFile();
        // Both overview files go under v1/, mirroring their resource paths.
        for (String name : new String[] {"animation_overview_v3.json", "animation_overview.json"}) {
            File file = new File(data, "v1/" + name);
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/v1/" + name), file.toPath());
        }
        AppHost.startBackend(data);
        AppHost host = new AppHost("meteoswiss://animations");

        // The model tab is found by its text, the string plans_item_now_warnings_title.
        String modelTitle = host.activity.getString(R.string.plans_item_now_warnings_title);
        View[] tab = new View[1];
        assertTrue("the model tab", host.settle(10_000, () -> {
            for (View view : host.views()) {
                // String.valueOf turns a null tab text into the string "null" instead of throwing.
                if (view instanceof TabLayout.TabView && view.isShown()
                        && modelTitle.equals(String.valueOf(((TabLayout.TabView) view).getTab().getText()))) {
                    tab[0] = view;
                }
            }
            return tab[0] != null;
        }));
        // The click happens after the wait, once the tab is known to be shown.
        tab[0].performClick();

        assertTrue("the model animation with its parameter tabs, gusts first", host.settle(10_000, () -> {
            View parameters = host.activity.findViewById(R.id.animation_param_tabbar);
            // A bar that does not exist yet or is hidden means the model animation is not ready.
            if (parameters == null || !parameters.isShown()) return false;
            return showsText(host, R.string.animationen_cat_wind_gust);
        }));
        return host;
    }

    private static boolean isInside(View child, View root) {
        // The walk climbs parents while they are Views; the view hierarchy's root parent is not a
        // View, so the loop stops there.
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) return true;
        }
        return false;
    }
}
