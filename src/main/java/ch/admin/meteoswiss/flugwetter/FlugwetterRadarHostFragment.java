/*
 * Shows four animated aviation views, radar precipitation and three satellite cloud products (top
 * height, top temperature, icing), as child fragments swapped into one container under a shared
 * toolbar. onTabSelected hands the shown animation's timestamp to the new fragment so a tab switch
 * keeps the displayed time, then showTab records the tab, logs the screen and animates the
 * subtitle. The class saves its own selectedTab, restores it in onCreate, and after recreation
 * onViewCreated reattaches to the child the manager restored and calls showTab for the saved tab.
 * selectedTab guards against rebuilding the same tab and is the origin of each subtitle
 * transition.
 */
package ch.admin.meteoswiss.flugwetter;


import unnamed.DensityUtils;

import transition.TabTransition;
import unnamed.ToolbarHolder;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;
import dialog.DialogHelper;

public class FlugwetterRadarHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public ToolbarHolder toolbar;

    /**
     * Child now in the container, read for its timestamp before replacement; null until the first
     * selection on a fresh start.
     */
    public AnimationBaseFragmentInterface currentFragment;

    /**
     * Last tab shown, -1 until then; restored from saved state in onCreate.
     */
    public int selectedTab;

    public FlugwetterRadarHostFragment() {
        selectedTab = -1;
    }

    public static FlugwetterRadarHostFragment newInstance() {
        return new FlugwetterRadarHostFragment();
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
        tabbar.clearTabs();
        // Icon-to-label spacing of 4 dp converted to pixels and truncated to int; only the three
        // satellite tabs use it.
        int iconLabelMargin = (int) DensityUtils.INSTANCE.dpToPx(4);
        tabbar.tab(Tabs.RADAR).icon(R.drawable.ic_tabbar_radar).title(R.string.radar_precip_title).build();
        tabbar.tab(Tabs.CLOUDS_HEIGHT).icon(R.drawable.ic_tabbar_satellite_cloudheight).margin(iconLabelMargin).title(R.string.cloud_top_height_title).build();
        tabbar.tab(Tabs.CLOUDS_TEMP).icon(R.drawable.ic_tabbar_satellite_cloudtemperature).margin(iconLabelMargin).title(R.string.cloud_top_temperature_title).build();
        tabbar.tab(Tabs.ICING).icon(R.drawable.ic_tabbar_satellite_icing).margin(iconLabelMargin).title(R.string.savanna_cloud_ice_title).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Read before the views exist so onViewCreated can redraw the same tab; a missing key
            // yields 0.
            selectedTab = savedInstanceState.getInt("tab");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the field rather than the tab bar's selection, the reverse of what onViewCreated
        // reads on a fresh start.
        outState.putInt("tab", selectedTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            tabbar.selectTab(Tabs.RADAR);
        }
        else {
            // The manager restored the previous child, so it is looked up; the cast requires a
            // legacy animation fragment in the container.
            currentFragment = (LegacyAnimationBaseFragment<?>) getChildFragmentManager().findFragmentById(R.id.fragment_container);
            // selectedTab already holds the saved tab, so the transition runs from that tab to
            // itself, and only the subtitle and analytics are redone.
            showTab(selectedTab);
        }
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

        // Each case shows the tab's info dialog, then builds its animation at the carried
        // timestamp; unknown IDs throw.
        switch (selectedTab) {
            case Tabs.RADAR:
                DialogHelper.show(getContext(), getString(R.string.radar_precip_title), getString(R.string.animation_dialog_general_info));
                currentFragment = LegacyAnimationPrecipitationFragment.newInstance(timestampMs, true);
                break;

            case Tabs.CLOUDS_HEIGHT:
                DialogHelper.show(getContext(), getString(R.string.cloud_top_height_title), getString(R.string.animation_dialog_general_info));
                currentFragment = FlugwetterSatelliteFragment.newCloudTopHeight(timestampMs);
                break;

            case Tabs.CLOUDS_TEMP:
                DialogHelper.show(getContext(), getString(R.string.cloud_top_temperature_title), getString(R.string.animation_dialog_general_info));
                currentFragment = FlugwetterSatelliteFragment.newCloudTopTemperature(timestampMs);
                break;

            case Tabs.ICING:
                DialogHelper.show(getContext(), getString(R.string.savanna_cloud_ice_title), getString(R.string.animation_dialog_general_info));
                currentFragment = FlugwetterSatelliteFragment.newCloudIce(timestampMs);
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
            case Tabs.RADAR:
                // Only the radar tab sends extra parameters with its screen event; Map.of builds
                // an unmodifiable map.
                AnalyticsTracker.trackScreenWithParameters(
                        this,
                        "AnimationPrecipitation",
                        java.util.Map.of("##PLACEHOLDER16##", "##PLACEHOLDER18##", "##PLACEHOLDER17##", "##PLACEHOLDER19##")
                );
                titleResId = R.string.radar_precip_title;
                break;

            case Tabs.CLOUDS_HEIGHT:
                AnalyticsTracker.trackScreen(this, "AnimationCloudTopHeight");
                titleResId = R.string.cloud_top_height_title;
                break;

            case Tabs.CLOUDS_TEMP:
                AnalyticsTracker.trackScreen(this, "AnimationCloudTopTemperature");
                titleResId = R.string.cloud_top_temperature_title;
                break;

            case Tabs.ICING:
                AnalyticsTracker.trackScreen(this, "AnimationCloudIce");
                titleResId = R.string.savanna_cloud_ice_title;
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
        static final int RADAR = 1;
        static final int CLOUDS_HEIGHT = 2;
        static final int CLOUDS_TEMP = 3;
        static final int ICING = 4;
    }
}
