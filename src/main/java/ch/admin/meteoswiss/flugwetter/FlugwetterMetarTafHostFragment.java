/*
 * Shows the METAR and TAF reports for one airport as two tabs, each a detail fragment swapped into
 * a single container. newInstance stores the airport name and ID as arguments, onCreate turns them
 * into a "name (ID)" title, and that title is both the fixed toolbar subtitle and the message of
 * the info dialog each tab shows. onTabSelected ignores the tab already shown, otherwise builds
 * the detail fragment from the Forecast request for this airport and logs the screen.
 */
package ch.admin.meteoswiss.flugwetter;

import forecast.Forecast;

import android.os.Bundle;
import android.view.View;

import bundle.BundleBuilder;

import unnamed.ToolbarHolder;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import dialog.DialogHelper;

public class FlugwetterMetarTafHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    private static final String METAR_TAF_AIRPORT_NAME = "metarTafAirportName";
    private static final String METAR_TAF_AIRPORT_ID = "metarTafAirportId";

    public int selectedTab;
    public String airportId;
    public String title;

    public FlugwetterMetarTafHostFragment() {
        selectedTab = -1;
    }

    /**
     * The fragment must be made here: onCreate reads these arguments with no null check.
     */
    public static FlugwetterMetarTafHostFragment newInstance(String airportName, String airportId) {
        FlugwetterMetarTafHostFragment fragment = new FlugwetterMetarTafHostFragment();
        fragment.setArguments(new BundleBuilder()
                .put(METAR_TAF_AIRPORT_NAME, airportName)
                .put(METAR_TAF_AIRPORT_ID, airportId)
                .build());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String airportName = arguments.getString(METAR_TAF_AIRPORT_NAME);
        airportId =  arguments.getString(METAR_TAF_AIRPORT_ID);
        // For name "Foo" and ID "ABCD" the title is "Foo (ABCD)"; a missing value appears as
        // "null".
        title = airportName + " (" + airportId + ")";
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onSetupViews() {
        // A local is enough because the subtitle, the airport title, never changes with the tab.
        ToolbarHolder toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.menu_aviation_weather);
        toolbar.setSubtitle(title);

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.tab(Tabs.METAR).title(R.string.tabbar_metar).build();
        tabbar.tab(Tabs.TAF).title(R.string.tabbar_taf).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            // Only on a fresh start; after recreation the manager restores the child fragment.
            tabbar.selectTab(Tabs.METAR);
        }
    }

    @Override
    public void onTabSelected(int selectedTab) {
        // Reselecting the shown tab keeps the current detail fragment and no dialog appears.
        if (selectedTab == this.selectedTab) {
            return;
        }
        // Stored before building the fragment, so an unknown ID that throws below is still
        // recorded.
        this.selectedTab = selectedTab;

        FlugwetterMetarDetailFragment fragment;
        switch (selectedTab) {
            case Tabs.METAR:
                DialogHelper.show(getContext(), getString(R.string.tabbar_metar), title);
                // The second argument is the heading the detail fragment shows above the report.
                fragment = FlugwetterMetarDetailFragment.newInstance(Forecast.metar(airportId), getString(R.string.metar_top_title));
                AnalyticsTracker.trackScreen(this, "MetarDetail");
                break;

            case Tabs.TAF:
                DialogHelper.show(getContext(), getString(R.string.tabbar_taf), title);
                fragment = FlugwetterMetarDetailFragment.newInstance(Forecast.taf(airportId), getString(R.string.flugwetter_taf_description));
                AnalyticsTracker.trackScreen(this, "TafDetail");
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * IDs start at 1, so none equals the initial -1 and the first selection always builds a
     * fragment.
     */
    private static class Tabs {
        static final int METAR = 1;
        static final int TAF = 2;
    }
}
