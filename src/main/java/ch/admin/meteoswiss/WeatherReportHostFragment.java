/*
 * Hosts five weather-report tabs in a tab bar and swaps a matching child fragment into the report
 * frame whenever a tab is selected. onSetupViews builds the tabs and registers this fragment as
 * listener. On a fresh start, onActivityCreated reselects the tab id stored by TabPreferences, and
 * each selection saves its id back. The selectedTab field is shared by onTabSelected and
 * updateTitle, which maps it to a title string, so it must be set before updateTitle runs.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import Q1.TabTitle;
import Q1.TitleBar;

import x2.WeatherReportSpecialFragment;

import y1.TabPreferences;

public class WeatherReportHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public TitleBar titleBar;
    /**
     * Id of the tab shown, 1 to 5; it stays 0 until a tab has been selected or read back from the
     * tab bar.
     */
    public int selectedTab;

    public static WeatherReportHostFragment newInstance() {
        return new WeatherReportHostFragment();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fr_weather_report;
    }

    @Override
    public void onSetupViews() {
        TitleBar titleBar = ToolbarHelper.getTitleBar(this);
        titleBar.setTitle(R.string.menu_weather_report);
        this.titleBar = titleBar;
        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clear();
        // Ids 1 to 5 are the keys that onTabSelected and updateTitle switch on. An id added here
        // must be handled in both switches, or they throw IllegalArgumentException.
        tabbar.tab(1).setIcon(R.drawable.ic_icon_short_forecast).setTitle(R.string.forecast_label_short).add();
        tabbar.tab(2).setIcon(R.drawable.ic_icon_detail_forecast).setTitle(R.string.forecast_label_detailed).add();
        tabbar.tab(3).setIcon(R.drawable.ic_icon_menu_protection).setTitle(R.string.forecast_label_warnings).add();
        tabbar.tab(4).setIcon(R.drawable.ic_icon_views_roads).setTitle(R.string.forecast_label_streets).add();
        tabbar.tab(5).setIcon(R.drawable.ic_icon_views_avalanches).setTitle(R.string.forecast_label_avalanches).add();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on a first creation; after a restore, onViewStateRestored reads the selection back
        // from the tab bar instead.
        if (savedInstanceState == null) {
            int tabId = TabPreferences.load(getContext());
            Tabbar tabbar = findViewByType(Tabbar.class);
            tabbar.selectTab(tabId);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Tabbar tabbar = findViewByType(Tabbar.class);
        int selectedTab = tabbar.getSelectedTab();
        this.selectedTab = selectedTab;
        // A value of 0 or less means no tab is selected, and updateTitle would throw for it.
        if (selectedTab > 0) {
            updateTitle(null);
        }
    }

    @Override
    public void onTabSelected(final int tabId) {
        // TabTitle is built from the previous and the new id, so it has to be created before
        // selectedTab is overwritten.
        final TabTitle tabTitle = TabTitle.of(selectedTab, tabId);
        selectedTab = tabId;
        updateTitle(tabTitle);

        androidx.fragment.app.Fragment newFragment;
        switch (tabId) {
            case 1:
                // The argument is not the tab position: the detailed tab (2) passes 2 and the
                // warnings tab (3) passes 1.
                newFragment = WeatherReportTextFragment.newInstance(0);
                break;
            case 2:
                newFragment = WeatherReportTextFragment.newInstance(2);
                break;
            case 3:
                newFragment = WeatherReportTextFragment.newInstance(1);
                break;
            case 4:
                newFragment = WeatherReportRoadsFragment.newInstance();
                break;
            case 5:
                newFragment = WeatherReportSpecialFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + tabId);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameWeatherReport, newFragment)
                .commit();
        // Saved after every selection, so the next fresh creation reopens this tab.
        TabPreferences.save(getContext(), tabId);
    }

    /**
     * Maps selectedTab, not the argument, to the title string, so callers set selectedTab first;
     * tabTitle may be null, as it is when called from onViewStateRestored.
     */
    public final void updateTitle(final TabTitle tabTitle) {
        int titleId;
        switch (selectedTab) {
            case 1:
                titleId = R.string.forecast_label_short;
                break;
            case 2:
                titleId = R.string.forecast_label_detailed;
                break;
            case 3:
                titleId = R.string.forecast_label_warnings;
                break;
            case 4:
                titleId = R.string.forecast_label_streets;
                break;
            case 5:
                titleId = R.string.forecast_label_avalanches;
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }
        titleBar.setTitle(titleId, tabTitle);
    }


}
