/*
 * Shows pressure charts under one aviation weather toolbar: an animated QNH image series and two
 * static pressure difference images for station pairs, each swapped into one container on tab
 * selection. onTabSelected records the tab, animates the subtitle through updateToolbar, shows the
 * info dialog, logs the screen and replaces the child. After recreation the manager restores the
 * child, and onViewStateRestored copies the tab bar's restored selection into selectedTab and
 * redraws the subtitle with no transition. The station labels are plain strings used as tab
 * titles, subtitles and dialog titles, not string resources.
 */
package ch.admin.meteoswiss.flugwetter;

import transition.TabTransition;
import unnamed.ToolbarHolder;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;
import dialog.DialogHelper;

public class FlugwetterPressureDifferenceFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    /**
     * Used for the tab title, the subtitle and the dialog title of each station tab.
     */
    public final String GVE_STATION = "KLO-GVE";
    public final String LUG_STATION = "KLO-LUG";

    public ToolbarHolder toolbar;
    /**
     * No initializer or constructor sets it, so it starts at 0; like -1 that matches no tab ID and
     * fails the positive check in onViewStateRestored.
     */
    public int selectedTab;

    // Tab IDs
    public final int tabQNH = 1;
    /**
     * These instance finals have constant initializers, so they are constant expressions and can
     * serve as case labels.
     */
    public final int tabQFE_GVE = 2;
    public final int tabQFE_LUG = 3;

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onSetupViews() {
        toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.menu_aviation_weather);
        toolbar.setSubtitle(getString(R.string.pressure_difference_main_title) + ", ");

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.tab(tabQNH).title(R.string.qnh_string).build();
        tabbar.tab(tabQFE_GVE).titleText(GVE_STATION).build();
        tabbar.tab(tabQFE_LUG).titleText(LUG_STATION).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            tabbar.selectTab(tabQNH);
        }
    }

    @Override
    public void onTabSelected(int selectedTab) {
        TabTransition transition = TabTransition.directionBetween(this.selectedTab, selectedTab);
        // Set before updateToolbar, which switches on the field.
        this.selectedTab = selectedTab;

        updateToolbar(transition);

        String title = getString(R.string.pressure_difference_main_title) + ", ";
        String infoMessage = getString(R.string.animation_dialog_general_info);
        LegacyMapControllerFragment fragment;

        switch (selectedTab) {
            case tabQNH:
                DialogHelper.show(getContext(), title + getString(R.string.qnh_string), infoMessage);
                // The QNH tab loads an animation from an overview JSON, unlike the two
                // single-image station tabs.
                fragment = AnimationSingleImageLayerRequestFragment.newInstance("https://static-content.example/v1/qnhchart/animation_overview.json");
                AnalyticsTracker.trackScreen(this, "QNH");
                break;

            case tabQFE_GVE:
                DialogHelper.show(getContext(), title + GVE_STATION, infoMessage);
                fragment = StaticSingleImageLayerRequestFragment.newInstance("https://static-content.example/v1/DruckdifferenzKLO-GVE.png");
                // Both station tabs log the same screen name.
                AnalyticsTracker.trackScreen(this, "Druckdifferenz");
                break;

            case tabQFE_LUG:
                DialogHelper.show(getContext(), title + LUG_STATION, infoMessage);
                fragment = StaticSingleImageLayerRequestFragment.newInstance("https://static-content.example/v1/DruckdifferenzKLO-LUG.png");
                AnalyticsTracker.trackScreen(this, "Druckdifferenz");
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        Tabbar tabbar = findViewByType(Tabbar.class);
        selectedTab = tabbar.getSelectedTab();
        // All IDs are positive, so this skips updateToolbar, which throws on unknown IDs, when no
        // tab is selected.
        if (selectedTab > 0) {
            updateToolbar(null);
        }
    }

    /**
     * Picks a resource string for QNH and a station label for the others, then animates it in as
     * the subtitle.
     */
    private void updateToolbar(TabTransition transition) {
        String tabTitle;
        switch (selectedTab) {
            case tabQNH:
                tabTitle = getString(R.string.qnh_string);
                break;

            case tabQFE_GVE:
                tabTitle = GVE_STATION;
                break;

            case tabQFE_LUG:
                tabTitle = LUG_STATION;
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }

        toolbar.setSubtitleAnimated(tabTitle, transition);
    }
}
