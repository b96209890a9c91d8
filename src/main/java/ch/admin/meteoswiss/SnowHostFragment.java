/*
 * Hosts two snow screens behind a tabbar: tab 1 a snow height view and tab 2 a snow forecast with
 * its own sub-tab. The factory stores the main tab and forecast sub-tab in the arguments. On a
 * fresh start onActivityCreated selects the main tab, and each selectTab builds a new child that
 * replaces the container content. Once set, forecastTabId overrides the sub-tab from the arguments
 * and survives state saving.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import screen.ScreenController;

import bundle.BundleBuilder;

public class SnowHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public ScreenController toolbar;

    public Fragment currentFragment;

    /**
     * Null means no sub-tab was chosen yet, so the detailTabToSelect argument is used. It is
     * written to saved state only when set.
     */
    public Integer forecastTabId = null;

    public static SnowHostFragment newInstance() {
        // Defaults to the forecast tab with forecast sub-tab 3.
        return newInstanceWithTabs(2, 3);
    }

    public static SnowHostFragment newInstanceWithTabs(int tab, int subTab) {
        SnowHostFragment fragment = new SnowHostFragment();
        Bundle args = new BundleBuilder()
                .putInt("tabToSelect", tab)
                .putInt("detailTabToSelect", subTab)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSetupViews() {
        // attach a screen controller and set the title
        toolbar = ToolbarHelper.attach(this);
        toolbar.setTitle(R.string.Ho_Health_Task_Snow);

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.tab(1)
                .setTitleRes(R.string.snow_text)
                .build();
        tabbar.tab(2)
                .setTitleRes(R.string.Snow_Task_Forecast)
                .build();

        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_tabbar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The value -1 marks an absent key and leaves forecastTabId null. On restore, no tab
            // is selected here.
            int id = savedInstanceState.getInt("forecastTabId", -1);
            if (id != -1) {
                forecastTabId = id;
            }
        } else {
            // getArguments must be non-null here, so the fragment has to come from
            // newInstanceWithTabs. A tab id other than 1 or 2 that reaches selectTab throws.
            int tabToSelect = getArguments().getInt("tabToSelect");
            findViewByType(Tabbar.class).setSelectedTab(tabToSelect);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (forecastTabId != null) {
            outState.putInt("forecastTabId", forecastTabId);
        }
    }

    @Override
    public void onTabSelected(int id) {
        selectTab(id);
    }

    public void selectTab(int id) {
        // create fragments lazily
        int titleRes;

        // disable navigation
        toolbar.setNavigationListener(null);

        switch (id) {
            case 2:
                // A fragment created with tabs 2 and 3, then given setForecastTabId(1), opens the
                // forecast on sub-tab 1, also after a state restore.
                int tabToSelect = forecastTabId != null ? forecastTabId : getArguments().getInt("detailTabToSelect");
                currentFragment = SnowForecastFragment.newInstance(tabToSelect);

                AnalyticsTracker.trackScreen(this, "SnowPrognosis");
                titleRes = R.string.Snow_Task_Forecast;
                break;

            case 1:
                currentFragment = new SnowHeightFragment();
                AnalyticsTracker.trackScreen(this, "SnowHeight");
                titleRes = R.string.snow_text;
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + id);
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.child_fragment_container, currentFragment)
                .commit();

        toolbar.setTitle(titleRes);
        // clear subtitle
        toolbar.setSubtitle("");

    }

    /**
     * Only records the sub-tab; the forecast already shown keeps its sub-tab until tab 2 is
     * selected again.
     */
    public void setForecastTabId(int forecastTabId) {
        this.forecastTabId = forecastTabId;
    }
}
