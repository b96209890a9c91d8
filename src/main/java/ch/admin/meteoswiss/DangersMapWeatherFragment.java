/*
 * Shows weather warnings per region, with an "all types" tab and one tab per weather warning type.
 * Tab ids encode the type: the "all" tab is 1 and type t gets id t + 2, which selectTab decodes
 * back into the list of selected types. That list is kept in selectedWarnTypes and re-applied in
 * onMapReady, because a tab may be chosen before the overlay handler exists; each data load
 * rebuilds the tabs with colors for their highest level.
 */
package ch.admin.meteoswiss;

import loading.Urls;

import warnings.WarnIcons;
import warnings.WarnLevelColors;
import warnings.WarnTypeNames;

import android.content.Context;
import android.os.Bundle;

import ch.admin.meteoswiss.net.model.Warnings;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.WarningHelper;
import ch.admin.meteoswiss.tabbar.ColoredSlidingTabbar;
import ch.admin.meteoswiss.tabbar.Tabbar;

import data.WarnTypes;

import java.util.ArrayList;

import toolbar.TitleAnimations;

import util.ScreenInfo;
import util.WarnTypeLists;

/**
 * Map to display information on warnings for regions. Has one tab for all warning types and one
 * tab per warning type.
 */

public class DangersMapWeatherFragment
        extends DangersMapRegionsBaseFragment
        implements Tabbar.OnTabSelectedListener {
    private static final int TAB_WEATHER_ALL = 1;

    public ColoredSlidingTabbar tabbar;
    /**
     * Types chosen by the last tab selection; null until selectTab runs.
     */
    public ArrayList<Integer> selectedWarnTypes;
    public int currentTab = TAB_WEATHER_ALL;

    private void updateTabs() {
        int currentSelectedTab = tabbar.getSelectedTab();
        tabbar.clearTabs();

        // Highest level across all weather types, or -1 while no warnings are loaded.
        int maxLevel =
                warningsByRegion == null ? -1 : WarningHelper.getMaxLevel(WarnTypes.WEATHER, warningsByRegion);
        tabbar.newTab(TAB_WEATHER_ALL)
                .setColor(WarnLevelColors.getColor(maxLevel, getResources()))
                .setIcon(R.drawable.ic_showall)
                .setTitle(R.string.all_warning_types)
                .add();

        for (Integer warntype : WarnTypes.WEATHER) {
            int level =
                    warningsByRegion == null
                            ? -1
                            : WarningHelper.getMaxLevel(
                            WarnTypeLists.single(warntype), warningsByRegion);
            // Type 0 gets id 2 and type 3 gets id 5, keeping them apart from the "all" tab's id 1.
            tabbar.newTab(warntype + 2)
                    .setColor(WarnLevelColors.getColor(level, getResources()))
                    .setIcon(WarnIcons.getTypeIcon(warntype, getResources()))
                    .setTitleText(WarnTypeNames.getName(warntype, getResources()))
                    .add();
        }

        // clearTabs drops the selection, so the tab read before clearing is restored.
        tabbar.setSelectedTab(currentSelectedTab);
    }

    public static DangersMapWeatherFragment newInstance(Context context) {
        return withArguments(new DangersMapWeatherFragment(), Urls.getWarningsUrl(context), WarnTypes.WEATHER);
    }

    @Override
    public void onMapReady(MapViewRenderer mapView) {
        super.onMapReady(mapView);
        // Re-applies a tab chosen before the map was ready over the full list set by the base
        // class.
        if (selectedWarnTypes != null) {
            overlayHandler.setSelectedWarntypes(selectedWarnTypes);
        }
        mapView.setBoundsPaddingTop(0);
        mapView.setBoundsPaddingBottom(
                ScreenInfo.isTablet(getContext()) ? 0 : getResources().getDimensionPixelOffset(R.dimen.row_width_extra));
    }

    @Override
    public void onDataLoaded(Warnings data) {
        super.onDataLoaded(data);
        updateTabs();
    }

    @Override
    public void selectTab(int id) {
        String title;

        // Any id other than 1 is treated as a type tab; for example id 5 selects type 3 alone.
        if (id == TAB_WEATHER_ALL) {
            selectedWarnTypes = WarnTypes.WEATHER;
            title = getString(R.string.all_warning_types);
        } else {
            final int warnType = id - 2;
            selectedWarnTypes = WarnTypeLists.single(warnType);
            title = WarnTypeNames.getName(warnType, getResources());
        }

        // Null until the map is ready; onMapReady then applies selectedWarnTypes.
        if (overlayHandler != null) {
            overlayHandler.setSelectedWarntypes(selectedWarnTypes);
        }

        // The direction needs the old tab, so currentTab is updated afterwards.
        toolbar.setTitleAnimated(title, TitleAnimations.direction(currentTab, id));

        currentTab = id;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on first creation is the "all" tab selected; after a restore the tabbar keeps its
        // state.
        if (savedInstanceState == null) {
            tabbar.setSelectedTab(TAB_WEATHER_ALL);
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_overview_map_weather;
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        tabbar = findViewByType(ColoredSlidingTabbar.class);
        updateTabs();
        tabbar.setOnTabSelectedListener(this);
    }
}
