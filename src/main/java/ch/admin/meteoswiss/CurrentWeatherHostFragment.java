/*
 * Hosts the current-weather screen with two tab bars. viewTabbar switches the child fragment
 * between a map (tab 1) and a list (tab 2), and slidingTabbar picks one of eight measured
 * quantities. The chosen quantity, the observation time and a wind toggle are shared through a
 * CurrentWeatherViewModel scoped to this fragment, and the quantity and time also make up the
 * toolbar title. The two bars depend on each other: the webcam quantity (8) forces the list view,
 * and switching to the map while on webcams falls back to quantity 1. Both selections are saved
 * and restored as ints.
 */
package ch.admin.meteoswiss;

import tabs.SlidingTabbar;

import util.DeviceUtils;
import util.TimeFormatter;

import actionbar.ActionBarController;
import actionbar.TitleTransition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import viewmodel.CurrentWeatherViewModel;

import java.util.HashMap;

public class CurrentWeatherHostFragment extends Fragment {

    /**
     * slidingTabbar is found as a SlidingTabbar but held as a Tabbar.
     */
    public Tabbar viewTabbar, slidingTabbar;
    public ActionBarController actionBar;
    public CurrentWeatherViewModel viewModel;

    /**
     * 1 is the map, 2 the list; 0 until the first selection.
     */
    public int selectedTab;
    /**
     * 1..8, the quantity id that selectSlidingTab switches on.
     */
    public int selectedSlidingTab;

    public final int firstTab = 1;
    public final int secondTab = 2;

    /**
     * Toggle states keyed by view id; only the wind toggle's id is stored. The state survives
     * re-inflation of the extra view but is not written to the saved state.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Boolean> selectionStates = new HashMap<>();
    /**
     * Holds the wind toggle, which is present only for quantity 4 in the map view.
     */
    public LinearLayout extraContainer;

    public static CurrentWeatherHostFragment newInstance() {
        return new CurrentWeatherHostFragment();
    }

    @SuppressWarnings("CodeBlock2Expr")
    @Override
    public void onSetupViews() {
        // setup action bar
        actionBar = ToolbarHelper.setupActionBar(this);
        actionBar.setTitle(2131887086);
        extraContainer = (LinearLayout) findViewById(R.id.current_weather_extra_container);

        viewTabbar = findViewByType(Tabbar.class);
        viewTabbar.clearTabs();
        viewTabbar.newTab(firstTab).setIcon(2131231304).add();
        viewTabbar.newTab(secondTab).setIcon(2131231301).add();
        viewTabbar.setOnTabSelectedListener(this::showTab);

        slidingTabbar = findViewByType(SlidingTabbar.class);
        slidingTabbar.clearTabs();
        slidingTabbar.newTab(1).setIcon(2131231285).setTitle(2131887093).add();
        slidingTabbar.newTab(2).setIcon(2131231282).setTitle(2131887090).add();
        slidingTabbar.newTab(3).setIcon(2131231246).setTitle(2131887089).add();
        slidingTabbar.newTab(4).setIcon(2131231307).setTitle(2131887094).add();
        slidingTabbar.newTab(5).setIcon(2131231250).setTitle(2131887087).add();
        slidingTabbar.newTab(6).setIcon(2131231237).setTitle(2131887088).add();
        slidingTabbar.newTab(7).setIcon(2131231279).setTitle(2131887556).add();
        slidingTabbar.newTab(8).setIcon(2131231298).setTitle(2131886737).add();
        slidingTabbar.setOnTabSelectedListener(this::selectSlidingTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After a restore, both ids come from the saved state.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("ARG_SELECTED_TAB");
            selectedSlidingTab = savedInstanceState.getInt("ARG_SELECTED_SLIDING_TAB");
        } else if (selectedTab <= 0) {
            selectedTab = firstTab;
            selectedSlidingTab = firstTab;
            viewTabbar.selectTab(firstTab);
        }

        // Each new time value re-runs selectSlidingTab so the title shows the new time.
        viewModel.getTime().observe(getViewLifecycleOwner(), this::onTimeChanged);
        // Re-selects the stored quantity on every view creation.
        slidingTabbar.selectTab(selectedSlidingTab);
        actionBar.setScreenTitle(getResources().getString(2131887086));
    }

    public final void onTimeChanged(Long time) {
        selectSlidingTab(selectedSlidingTab);
    }

    private void showTab(int tab) {
        selectedTab = tab;
        ScheduledLoaderFragment fragment;
        if (tab == firstTab) {
            fragment = new CurrentWeatherMapFragment();
            // Webcams are not offered on the map, so quantity 1 is selected instead.
            if (selectedSlidingTab == 8) {
                slidingTabbar.selectTab(firstTab);
            }
        } else {
            fragment = new CurrentWeatherListFragment();
        }

        // Runs after selectedTab is updated, so moving to the list removes the wind toggle.
        updateExtraView(selectedSlidingTab);
        getChildFragmentManager().beginTransaction()
                .replace(2131361918, fragment)
                .commit();
    }

    public final void selectSlidingTab(int tab) {
        // Always overwritten by the switch; an unknown id throws before the value is read.
        @SuppressWarnings("UnusedAssignment") int titleRes = 0;

        updateExtraView(tab);

        switch (tab) {
            case 1:
                titleRes = 2131886130;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherTemperature");
                break;
            case 2:
                titleRes = 2131886131;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherSunshine");
                break;
            case 3:
                titleRes = 2131886132;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherPrecipitation");
                break;
            case 4:
                titleRes = 2131886133;
                // The wind title switches to its alternative text when the toggle is on; a missing
                // entry counts as off.
                if (selectionStates.get(R.id.current_weather_extra_container_toggle2) != null) {
                    if (selectionStates.get(R.id.current_weather_extra_container_toggle2)) {
                        titleRes = 2131886134;
                    }
                }
                AnalyticsTracker.trackScreen(this, "CurrentWeatherWind");
                break;
            case 5:
                titleRes = 2131886135;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherPressure");
                break;
            case 6:
                titleRes = 2131886136;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherHumidity");
                break;
            case 7:
                titleRes = 2131886137;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherSnow");
                break;
            case 8:
                titleRes = 2131886139;
                AnalyticsTracker.trackScreen(this, "CurrentWeatherWebcam");
                // Webcams force the list view.
                if (selectedTab != secondTab) {
                    viewTabbar.selectTab(secondTab);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown tab ID " + tab);
        }

        String title = getString(titleRes);

        // With no time yet the title is the quantity name alone; otherwise it reads "<name> -
        // <formatted time>".
        Long time = viewModel.getTime().getValue();
        if (time != null) {
            title = title + " - " + TimeFormatter.format(time, getContext());
        }

        // selectedSlidingTab still holds the old id here, so the transition runs from old to new;
        // a time change passes the same id twice.
        actionBar.changeTitleText(title, TitleTransition.between(selectedSlidingTab, tab));
        selectedSlidingTab = tab;
        // Published after the title is set, so observers see the new id.
        viewModel.getSelectedTab().setValue(selectedSlidingTab);
    }

    public final void updateExtraView(int tab) {
        // Any other quantity, or the list view, leaves the container empty.
        if (tab != 4 || selectedTab == secondTab) {
            extraContainer.removeAllViews();
            return;
        }

        extraContainer.removeAllViews();
        // Inflated into extraContainer itself.
        getLayoutInflater().inflate(2131558647, findViewGroupById(R.id.current_weather_extra_container));

        // get value of extra toggle
        final View toggle = extraContainer.findViewById(R.id.current_weather_extra_container_toggle2);
        Boolean toggleSelectionState = selectionStates.get(R.id.current_weather_extra_container_toggle2);
        if (toggleSelectionState == null) {
            // set default state
            selectionStates.put(R.id.current_weather_extra_container_toggle2, false);
            toggleSelectionState = false;
        }
        toggle.setSelected(toggleSelectionState);

        toggle.setOnClickListener(view -> onToggleClicked(toggle, view));
    }

    public final void onToggleClicked(View toggle, View view) {
        int stringId;
        // Flips the stored state, then mirrors it to the detail title and to the view model's wind
        // toggle.
        boolean selectionState = !toggle.isSelected();
        toggle.setSelected(selectionState);
        selectionStates.put(R.id.current_weather_extra_container_toggle2, selectionState);

        if (toggle.isSelected()) {
            stringId = 2131886134;
        } else {
            stringId = 2131886133;
        }

        actionBar.setDetailTitle(stringId);
        viewModel.getWindToggle().setValue(selectionState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ARG_SELECTED_TAB", selectedTab);
        outState.putInt("ARG_SELECTED_SLIDING_TAB", selectedSlidingTab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onViewCreated observes its time.
        viewModel = new ViewModelProvider(this).get(CurrentWeatherViewModel.class);
    }

    @Override
    public int onGetFragmentLayout() {
        // Tablets get a separate layout.
        return DeviceUtils.isTablet(getContext()) ? 2131558467 : 2131558466;
    }
}
