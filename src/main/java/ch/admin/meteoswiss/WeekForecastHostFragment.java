/*
 * Hosts the week forecast with two tabs, a map and an altitude view, and swaps the matching loader
 * fragment into the forecast frame on each selection. An optional day index passed through
 * newInstanceForDay is forwarded to the map tab. onTabSelected writes to the titleBar field set in
 * onSetupViews, so setup must come first. On a fresh start, onActivityCreated selects tab 1.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import Q1.TitleBar;

public class WeekForecastHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    /**
     * -1 so that the first selection is never treated as a repeat of the current tab.
     */
    public int selectedTab = -1;
    public TitleBar titleBar;

    public static WeekForecastHostFragment newInstance() {
        return new WeekForecastHostFragment();
    }

    public static WeekForecastHostFragment newInstanceForDay(int selectedDayIndex) {
        WeekForecastHostFragment fragment = new WeekForecastHostFragment();
        Bundle args = new Bundle();
        // Arguments exist only for instances made here; newInstance leaves them null.
        args.putInt("ARG_SELECTED_DAY_INDEX", selectedDayIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fr_week_forecast;
    }

    @Override
    public void onSetupViews() {
        TitleBar titleBar = ToolbarHelper.getTitleBar(this);
        titleBar.setTitle(R.string.forecast_topic_week);
        this.titleBar = titleBar;

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clear();
        tabbar.tab(1).setIcon(R.drawable.ic_icon_views_map).setTitle(R.string.week_forecast_map).add();
        tabbar.tab(2).setIcon(R.drawable.ic_icon_views_mountain).setTitle(R.string.week_forecast_altitude).add();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            tabbar.selectTab(1);
        }
    }

    @Override
    public void onTabSelected(final int tabId) {
        if (tabId == selectedTab)
            return;
        selectedTab = tabId;
        // The tab-specific title part is cleared on every switch before the new subtitle is set.
        titleBar.setTabTitle(null);

        String subtitle = "";
        ScheduledLoaderFragment newFragment;
        switch (tabId) {
            case 1:
                Bundle args = getArguments();
                // Without arguments the map fragment is created with its default day; with them,
                // the stored index is passed on.
                if (args == null) {
                    newFragment = WeekForecastMapFragment.newInstance();
                } else {
                    int selectedDayIndex = args.getInt("ARG_SELECTED_DAY_INDEX");
                    newFragment = WeekForecastMapFragment.newInstanceForDay(selectedDayIndex);
                }
                // Only the map tab reports a screen view here.
                AnalyticsTracker.trackScreen(this, "WeekForecast");
                break;
            case 2:
                newFragment = WeekForecastAltitudeFragment.newInstance();
                // The altitude subtitle ends in a comma and a space, while the map tab keeps the
                // empty subtitle.
                subtitle = getString(R.string.week_forecast_altitude) + ", ";
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + tabId);
        }
        titleBar.setSubtitle(subtitle);
        titleBar.setTabSubtitle(null);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameWeekForecast, newFragment)
                .commit();
    }

}
