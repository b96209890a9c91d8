/*
 * Shows three animated forecasts (wind with flight levels, clouds and temperature) under one
 * aviation weather toolbar, swapping them as child fragments in a single container as tabs are
 * picked. onViewCreated selects the wind tab on a fresh start; after recreation it reuses the
 * child fragment the manager restored and redraws the subtitle from the saved tab. onTabSelected
 * gives the shown animation's timestamp to the new fragment so the displayed time survives a tab
 * switch, then showTab records the tab, logs the screen and animates the subtitle.
 */
package ch.admin.meteoswiss.flugwetter;

import transition.TabTransition;
import unnamed.ToolbarHolder;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.AnimationCloudsFragment;
import ch.admin.meteoswiss.AnimationTempFragment;
import ch.admin.meteoswiss.AnimationWindWithFlightLevelsFragment;
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;
import dialog.DialogHelper;

public class FlugwetterCosmoHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public ToolbarHolder toolbar;

    /**
     * Child now in the container, read for its timestamp before the next tab replaces it; null
     * until the first selection on a fresh start.
     */
    public AnimationBaseFragmentInterface currentFragment;

    /**
     * Last tab shown, -1 until then; it guards against rebuilding the same tab and is the start
     * point of the subtitle transition.
     */
    public int selectedTab;

    public FlugwetterCosmoHostFragment() {
        selectedTab = -1;
    }

    public static FlugwetterCosmoHostFragment newInstance() {
        return new FlugwetterCosmoHostFragment();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onSetupViews() {
        toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.menu_aviation_weather);

        Tabbar tabbar = findViewByType(Tabbar.class);
        // Drops tabs from any earlier setup so the three below are not added twice.
        tabbar.clearTabs();
        tabbar.tab(Tabs.WIND).icon(R.drawable.ic_tabbar_wind).title(R.string.animation_wind_title).build();
        tabbar.tab(Tabs.CLOUDS).icon(R.drawable.ic_tabbar_clouds).title(R.string.animation_clouds_title).build();
        tabbar.tab(Tabs.TEMP).icon(R.drawable.ic_tabbar_temp).title(R.string.animation_temp_title).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            // No child fragment exists yet; onTabSelected is the only place that adds one.
            tabbar.selectTab(Tabs.WIND);
        }
        else {
            // The manager has already restored the previous child, so it is looked up rather than
            // rebuilt; the cast needs an animation fragment in the container.
            currentFragment = (AnimationBaseFragmentInterface) getChildFragmentManager().findFragmentById(R.id.fragment_container);
            // Only the subtitle and analytics are redone, not the fragment; selectedTab is -1 in
            // this new instance, so the transition starts from no tab.
            showTab(savedInstanceState.getInt("tab"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Tabbar tabbar = findViewByType(Tabbar.class);
        // Saves the tab bar's selection under the key onViewCreated reads back.
        int currentTab = tabbar.getSelectedTab();
        outState.putInt("tab", currentTab);
    }

    @Override
    public void onTabSelected(int selectedTab) {
        // Picking the tab already shown keeps the current fragment and its time.
        if (selectedTab == this.selectedTab) {
            return;
        }

        // Read before currentFragment is replaced below; with no fragment yet the current
        // wall-clock time is used.
        long timestampMs = currentFragment != null ? currentFragment.getTimestamp() : System.currentTimeMillis();

        switch (selectedTab) {
            case Tabs.WIND:
                DialogHelper.show(getContext(), getString(R.string.animation_wind_title), getString(R.string.animation_dialog_general_info));
                currentFragment = AnimationWindWithFlightLevelsFragment.newInstance(timestampMs);
                break;

            case Tabs.CLOUDS:
                DialogHelper.show(getContext(), getString(R.string.animation_clouds_title), getString(R.string.animation_dialog_general_info));
                currentFragment = AnimationCloudsFragment.newInstance(timestampMs);
                break;

            case Tabs.TEMP:
                DialogHelper.show(getContext(), getString(R.string.animation_temp_title), getString(R.string.animation_dialog_general_info));
                currentFragment = AnimationTempFragment.newInstance(timestampMs);
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }

        // The cast needs each animation fragment to also be an androidx Fragment; replace removes
        // the previous child.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, (androidx.fragment.app.Fragment) currentFragment).commit();

        showTab(selectedTab);
    }

    private void showTab(int selectedTab) {
        // Taken from the old this.selectedTab before the assignment below overwrites it.
        TabTransition transition = TabTransition.directionBetween(this.selectedTab, selectedTab);

        this.selectedTab = selectedTab;
        int titleResId;

        switch (selectedTab) {
            case Tabs.WIND:
                AnalyticsTracker.trackScreen(this, "FlightWind");
                titleResId = R.string.animation_wind_title;
                break;

            case Tabs.CLOUDS:
                AnalyticsTracker.trackScreen(this, "AnimationClouds");
                titleResId = R.string.animation_clouds_title;
                break;

            case Tabs.TEMP:
                AnalyticsTracker.trackScreen(this, "AnimationTemperature");
                titleResId = R.string.animation_temp_title;
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }

        toolbar.setSubtitleAnimated(titleResId, transition);
    }

    /**
     * IDs start at 1, so none equals the initial -1 and the first selection always builds a
     * fragment.
     */
    private static class Tabs {
        static final int WIND = 1;
        static final int CLOUDS = 2;
        static final int TEMP = 3;
    }
}
