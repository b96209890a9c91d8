/*
 * Shows five emagram views, one static measurement image and four animated image series chosen by
 * Forecast constants, each as a child fragment swapped into one container on tab selection. The
 * toolbar subtitle carries a fixed description prefix, and updateToolbar animates the part naming
 * the selected tab. No tab is saved by this class; after recreation onViewStateRestored copies the
 * tab bar's restored selection into selectedTab and redraws the subtitle without a transition,
 * while the manager restores the child. onTabSelected has no check against the current tab, so
 * each call shows the info dialog and builds a new fragment. The screen is logged once per view
 * creation, not per tab.
 */
package ch.admin.meteoswiss.flugwetter;

import forecast.Forecast;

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

public class FlugwetterEmagramFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public ToolbarHolder toolbar;
    /**
     * Tab shown last, -1 before any; updateToolbar reads it, so it must be set first.
     */
    public int selectedTab;

    public FlugwetterEmagramFragment() {
        selectedTab = -1;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onSetupViews() {
        toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.menu_aviation_weather);
        // The same prefix is rebuilt in onTabSelected to title the info dialogs.
        toolbar.setSubtitle(getString(R.string.aviation_meteograms_description) + ", ");

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        // Tab IDs are not positions: the bar shows tabs in the order added, so ID 5 comes first.
        tabbar.tab(Tabs.EMAGRAMM_MEASUREMENT).title(R.string.tabbar_emagramm_emagramm).build();
        tabbar.tab(Tabs.LUG).title(R.string.tabbar_emagramm_lug).build();
        tabbar.tab(Tabs.ICAO_AMARIN).title(R.string.tabbar_emagramm_icao_amarin).build();
        tabbar.tab(Tabs.GVE).title(R.string.tabbar_emagramm_gve).build();
        tabbar.tab(Tabs.ICAO_CODE_LOCATION).title(R.string.tabbar_emagramm_icao_code).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            // Only on a fresh start; after recreation the tab bar's own restored selection stands.
            tabbar.selectTab(Tabs.EMAGRAMM_MEASUREMENT);
        }

        // Runs on recreation as well, and once for the whole screen whatever tab is picked.
        AnalyticsTracker.trackScreen(this, "Emagramme");
    }

    @Override
    public void onTabSelected(int selectedTab) {
        // Direction is taken from the previous tab before selectedTab is overwritten.
        TabTransition transition = TabTransition.directionBetween(this.selectedTab, selectedTab);
        this.selectedTab = selectedTab;

        // Must follow the assignment above, since updateToolbar switches on the field.
        updateToolbar(transition);

        String title = getString(R.string.aviation_meteograms_description) + ", ";
        String info = getString(R.string.animation_dialog_general_info);
        LegacyMapControllerFragment fragment;

        // Each case titles its dialog with the prefix plus the tab name, then builds its fragment;
        // case order differs from tab order.
        switch (selectedTab) {
            case Tabs.EMAGRAMM_MEASUREMENT:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_emagramm_emagramm), info);
                fragment = StaticSingleImageLayerRequestFragment.newInstance("https://static-content.example/v1/Emagramm-Messung-Payerne.png");
                break;

            case Tabs.ICAO_AMARIN:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_emagramm_icao_amarin), info);
                fragment = AnimationSingleImageLayerRequestFragment.newInstance(Forecast.FIRST);
                break;

            case Tabs.ICAO_CODE_LOCATION:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_emagramm_icao_code), info);
                fragment = AnimationSingleImageLayerRequestFragment.newInstance(Forecast.FOURTH);
                break;

            case Tabs.GVE:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_emagramm_gve), info);
                fragment = AnimationSingleImageLayerRequestFragment.newInstance(Forecast.SECOND);
                break;

            case Tabs.LUG:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_emagramm_lug), info);
                fragment = AnimationSingleImageLayerRequestFragment.newInstance(Forecast.THIRD);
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
        // Keeps selectedTab in step with the bar so the next transition starts from the right tab;
        // the check skips updateToolbar when no known ID is selected, since every ID is positive
        // and updateToolbar throws on others.
        selectedTab = tabbar.getSelectedTab();
        if (selectedTab > 0) {
            updateToolbar(null);
        }
    }

    /**
     * Throws on any selectedTab outside Tabs, so callers set the field first; a null transition is
     * what onViewStateRestored passes.
     */
    public final void updateToolbar(TabTransition transition) {
        switch (selectedTab) {
            case Tabs.EMAGRAMM_MEASUREMENT:
                toolbar.setSubtitleAnimated((R.string.tabbar_emagramm_emagramm), transition);
                break;

            case Tabs.ICAO_AMARIN:
                toolbar.setSubtitleAnimated((R.string.tabbar_emagramm_icao_amarin), transition);
                break;

            case Tabs.ICAO_CODE_LOCATION:
                toolbar.setSubtitleAnimated((R.string.tabbar_emagramm_icao_code), transition);
                break;

            case Tabs.GVE:
                toolbar.setSubtitleAnimated((R.string.tabbar_emagramm_gve), transition);
                break;

            case Tabs.LUG:
                toolbar.setSubtitleAnimated((R.string.tabbar_emagramm_lug), transition);
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }
    }

    private static class Tabs {
        static final int EMAGRAMM_MEASUREMENT = 5;
        static final int ICAO_AMARIN = 1;
        static final int GVE = 2;
        static final int LUG = 3;
        static final int ICAO_CODE_LOCATION = 4;
    }
}
