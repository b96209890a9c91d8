/*
 * Hosts five animation screens behind a tab bar, placing one child fragment at a time in the
 * animations frame and keeping the toolbar subtitle in step with the selected tab. Tab ids 1 to 5
 * map to precipitation, wind, clouds, temperature and satellite; any other id throws. When
 * switching tabs the new animation starts at the timestamp of the one it replaces, so the viewed
 * time carries over. selectedTab is saved under "tab" and restored in onCreate, and onViewCreated
 * either selects the first tab or reattaches to the child fragment the fragment manager restored.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import unnamed.ToolbarHolder;
import transition.TabTransition;

public class LegacyAnimationHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {
    public ToolbarHolder titleBar;
    public AnimationBaseFragmentInterface animationFragment;
    /**
     * -1 means no tab has been chosen yet.
     */
    public int selectedTab = -1;

    public static LegacyAnimationHostFragment newInstance() {
        return new LegacyAnimationHostFragment();
    }

    public final void updateTabTitle(int tabId) {
        // The direction is taken from the old and new id before selectedTab is overwritten;
        // swapping these lines would always animate between equal ids.
        TabTransition transition = TabTransition.directionBetween(selectedTab, tabId);
        selectedTab = tabId;
        // Clears the previous subtitle before the animated one is set.
        titleBar.setSubtitle(null);
        switch (tabId) {
            case 1:
                titleBar.setSubtitleAnimated(R.string.animationen_cat_niederschlag, transition);
                AnalyticsTracker.trackScreen(this, "AnimationPrecipitation");
                break;
            case 2:
                titleBar.setSubtitleAnimated(R.string.animationen_cat_wind, transition);
                AnalyticsTracker.trackScreen(this, "AnimationWind");
                break;
            case 3:
                titleBar.setSubtitleAnimated(R.string.animationen_cat_wolken, transition);
                AnalyticsTracker.trackScreen(this, "AnimationClouds");
                break;
            case 4:
                titleBar.setSubtitleAnimated(R.string.animationen_cat_temperatur, transition);
                AnalyticsTracker.trackScreen(this, "AnimationTemperature");
                break;
            case 5:
                // The satellite tab gets a plain subtitle with a trailing space, no animation and
                // no screen tracking.
                titleBar.setSubtitle(getString(R.string.animationen_cat_satellitenbilder) + " ");
                titleBar.setSubtitleDynamic(null);
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + tabId);
        }
    }

    @Override
    public void onTabSelected(int tabId) {
        // Reselecting the current tab keeps the running animation and its child fragment.
        if (tabId == selectedTab) {
            return;
        }

        // Keep the time shown by the previous animation when switching tabs
        AnimationBaseFragmentInterface current = animationFragment;
        long timestamp;
        // With no previous animation, such as on first selection, the current time is used.
        if (current != null) {
            timestamp = current.getTimestamp();
        } else {
            timestamp = System.currentTimeMillis();
        }
        switch (tabId) {
            case 1:
                animationFragment = LegacyAnimationPrecipitationFragment.newInstance(timestamp, false);
                break;
            case 2:
                animationFragment = AnimationWindFragment.newInstance(timestamp);
                break;
            case 3:
                animationFragment = AnimationCloudsFragment.newInstance(timestamp);
                break;
            case 4:
                animationFragment = AnimationTempFragment.newInstance(timestamp);
                break;
            case 5:
                animationFragment = AnimationSatelliteFragment.newInstance(timestamp);
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + tabId);
        }

        // Every animation type must be an androidx Fragment for this cast; replace swaps out the
        // previous child.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.animations_frame, (androidx.fragment.app.Fragment) animationFragment)
                .commit();
        // Runs after the child is replaced so selectedTab is updated only once the new animation
        // is in place.
        updateTabTitle(tabId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab before the views are built so onViewCreated can rebuild the title for
        // it.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("tab");
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_tabbar_and_animation_host;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", selectedTab);
    }

    @Override
    public void onSetupViews() {
        titleBar = MapControllerHelper.createToolbarHolder(this);
        titleBar.setTitle(R.string.launcher_kurzzeitprognose);
        Tabbar tabbar = findViewByType(Tabbar.class);
        // Clearing first avoids duplicate tabs when the views are set up again.
        tabbar.clearTabs();
        tabbar.addTab(1).setIcon(R.drawable.tab_icon_precipitation).setTitle(R.string.animationen_cat_niederschlag).add();
        tabbar.addTab(2).setIcon(R.drawable.tab_icon_wind).setTitle(R.string.animationen_cat_wind).add();
        tabbar.addTab(3).setIcon(R.drawable.tab_icon_clouds).setTitle(R.string.animationen_cat_wolken).add();
        tabbar.addTab(4).setIcon(R.drawable.tab_icon_temperature).setTitle(R.string.animationen_cat_temperatur).add();
        tabbar.addTab(5).setIcon(R.drawable.tab_icon_satellit).setTitle(R.string.animationen_cat_satellitenbilder).add();
        // Registered here so that selecting a tab on the bar reaches onTabSelected.
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // A fresh start selects the precipitation tab on the tab bar.
            findViewByType(Tabbar.class).selectTab(1);
        } else {
            // After recreation the child fragment is restored by the fragment manager, so only the
            // reference and title are rebuilt; selectedTab must be 1 to 5 here, since -1 reaches
            // the default case and throws.
            animationFragment = (AnimationBaseFragmentInterface) getChildFragmentManager().findFragmentById(R.id.animations_frame);
            updateTabTitle(selectedTab);
        }
    }
}
