/*
 * Hosts one of three animation screens as a child fragment and swaps it when the user picks a tab:
 * tab 1 precipitation, tab 2 model, tab 3 satellite. Each swap hands the outgoing child's
 * timestamp to the new child, so the animation keeps its point in time across tabs. showTab keeps
 * the toolbar subtitle and the selectedTab field in step, and runs after every swap and again on
 * restore. The selected tab is written to the saved state and read back in onCreate, clamped to
 * 1..3.
 */
package ch.admin.meteoswiss;

import unnamed.StatusTextHost;
import unnamed.ToolbarHolder;
import transition.TabTransition;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import io.ralmetra.mapscore.shared.map.coordinates.Coord;

public class AnimationHostFragment extends Fragment implements Tabbar.OnTabSelectedListener, StatusTextHost {

    /**
     * Current child; it is cast to the androidx Fragment for the transaction, so every
     * implementation created here must also be a Fragment.
     */
    public AnimationBaseFragmentInterface animationFragment;
    public ToolbarHolder actionBar;

    /**
     * -1 means no tab shown yet, so the first onTabSelected call never matches it and always
     * builds a child.
     */
    public int selectedTab = -1;
    /**
     * Read only from the arguments in onCreate, and handed only to the precipitation child.
     */
    public Coord initialPosition = null;

    public static AnimationHostFragment newInstance() {
        return new AnimationHostFragment();
    }

    public static AnimationHostFragment newInstanceWithPosition(Coord initialPosition) {
        AnimationHostFragment fragment = new AnimationHostFragment();
        fragment.setArguments(new BundleBuilder().putParcelable("initialPositionCoordinate", initialPosition).build());
        return fragment;
    }

    @Override
    public void onSetupViews() {
        // setup action bar
        actionBar = MapControllerHelper.createToolbarHolder(this);
        actionBar.setTitle(2131887101);

        // The ids 1..3 given here are the ids that onTabSelected and showTab switch on.
        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.newTab(1).setIcon(2131231249).setTitle(2131886168).add();
        tabbar.newTab(2).setIcon(2131231242).setTitle(2131886180).add();
        tabbar.newTab(3).setIcon(2131231277).setTitle(2131886169).add();

        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fresh start: tab 1 is selected in the tab bar. On restore the child fragment manager has
        // already recreated the child, so it is only looked up again, and showTab refreshes the
        // subtitle between equal tabs.
        if (savedInstanceState == null) {
            findViewByType(Tabbar.class).selectTab(1);
        } else {
            // Restore current animation fragment
            animationFragment = (AnimationBaseFragmentInterface) getChildFragmentManager().findFragmentById(2131361918);
            showTab(selectedTab);
        }
    }

    @Override
    public void onTabSelected(int tab) {
        // Reselecting the shown tab keeps the current child and its time.
        if (tab == selectedTab)
            return;

        final int previousTab = selectedTab;
        selectedTab = tab;

        // With no child yet, the animation starts at the current wall-clock time.
        final long time;
        if (animationFragment != null) {
            time = animationFragment.getTimestamp();
        } else {
            time = System.currentTimeMillis();
        }


        switch (tab) {
            case 1:
                animationFragment = AnimationPrecipitationFragment.newInstance(time, false, initialPosition);
                break;
            case 3:
                animationFragment = AnimationSatelliteFragment.newInstance(time);
                break;
            case 2:
                animationFragment = AnimationModelFragment.newInstance(time);
                break;
            default:
                // Ids outside 1..3 fail here, before any transaction is started.
                throw new IllegalArgumentException("Unknown tab ID: " + tab);
        }

        getChildFragmentManager().beginTransaction()
                .replace(2131361918, (androidx.fragment.app.Fragment) animationFragment)
                .commit();

        // Put back to the old tab so showTab computes the direction from previousTab to tab and
        // then stores tab itself; e.g. going from 1 to 3 passes (1, 3) to
        // TabTransition.directionBetween.
        selectedTab = previousTab;
        showTab(tab);
    }

    /** The precipitation tab's layers, after the tab's name in the subtitle. */
    @Override
    public void setStatusText(String text) {
        actionBar.setSubtitleDynamic(text);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate clamps this value on restore: a missing key reads as 0 and becomes 1, and a
        // value of 5 becomes 3.
        outState.putInt("tab", selectedTab);
        outState.putParcelable("initialPositionCoordinate", initialPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The typed getParcelable overload exists only from API 33 (TIRAMISU), so older
            // versions use the untyped call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                initialPosition = getArguments().getParcelable("initialPositionCoordinate");
            } else {
                initialPosition = getArguments().getParcelable("initialPositionCoordinate", Coord.class);
            }
        }

        if (savedInstanceState != null) {
            selectedTab = Math.max(1, Math.min(savedInstanceState.getInt("tab"), 3));
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return 2131558498;
    }

    public final void showTab(int tab) {
        TabTransition tabChange = TabTransition.directionBetween(selectedTab, tab);
        selectedTab = tab;
        // Cleared first so the previous tab's subtitle does not linger.
        actionBar.setSubtitle(null);

        switch (tab) {
            case 1:
                actionBar.setSubtitleAnimated(2131886168, tabChange);
                AnalyticsTracker.trackScreen(this, "AnimationPrecipitation");
                break;
            case 3:
                // The satellite tab gets its name plus a trailing space with no animated
                // transition, and the dynamic part is reset to null; only the precipitation tab is
                // reported to AnalyticsTracker in this method.
                actionBar.setSubtitle(getString(2131886169) + ' ');
                actionBar.setSubtitleDynamic(null);
                break;
            case 2:
                actionBar.setSubtitleAnimated(2131886180, tabChange);
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + tab);
        }
    }
}
