/*
 * Shows two aviation warning views, an airport warnings fragment and a SIGMET fragment, as child
 * fragments swapped into one container when a tab is picked. onTabSelected records the tab,
 * animates the subtitle through updateToolbar, builds the fragment, shows the info dialog and logs
 * the screen. After recreation the manager restores the child, and onViewStateRestored copies the
 * tab bar's restored selection into selectedTab and redraws the subtitle with no transition.
 * onTabSelected has no check against the current tab, so each call builds a new fragment.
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

public class FlugwetterSigmetHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public ToolbarHolder toolbar;
    /**
     * -1 until a tab is chosen; it is the origin of the next subtitle transition.
     */
    public int selectedTab = -1;

    public static FlugwetterSigmetHostFragment newInstance() {
        return new FlugwetterSigmetHostFragment();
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
        tabbar.tab(Tabs.AIRPORTS).title(R.string.tabbar_sigmet_wepage).build();
        tabbar.tab(Tabs.SIGMET).title(R.string.tabbar_sigmet_sigmet).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            // Only on a fresh start; after recreation the tab bar's restored selection stands.
            tabbar.selectTab(Tabs.AIRPORTS);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        Tabbar tabbar = findViewByType(Tabbar.class);
        selectedTab = tabbar.getSelectedTab();
        // Both IDs are positive, so this skips updateToolbar, which throws on unknown IDs, when no
        // tab is selected.
        if (selectedTab > 0) {
            updateToolbar(null);
        }
    }

    @Override
    public void onTabSelected(int selectedTab) {
        TabTransition transition = TabTransition.directionBetween(this.selectedTab, selectedTab);
        // Set before updateToolbar, which switches on the field rather than the argument.
        this.selectedTab = selectedTab;

        updateToolbar(transition);

        String info = getString(R.string.animation_dialog_general_info);
        LegacyMapControllerFragment fragment;
        // Here the fragment is built before its dialog is shown, the reverse of the other hosts.
        switch (selectedTab) {
            case Tabs.AIRPORTS:
                fragment = FlugwetterAirportFragment.newInstance();
                DialogHelper.show(getContext(), getString(R.string.tabbar_sigmet_wepage), info);
                AnalyticsTracker.trackScreen(this, "WarningAirports");
                break;

            case Tabs.SIGMET:
                fragment = FlugwetterSigmetFragment.newInstance();
                DialogHelper.show(getContext(), getString(R.string.tabbar_sigmet_sigmet), info);
                AnalyticsTracker.trackScreen(this, "Sigmet");
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Maps selectedTab to its subtitle resource and throws for any ID outside Tabs.
     */
    private void updateToolbar(TabTransition transition) {
        switch (selectedTab) {
            case Tabs.AIRPORTS:
                toolbar.setSubtitleAnimated((R.string.tabbar_sigmet_wepage), transition);
                break;

            case Tabs.SIGMET:
                toolbar.setSubtitleAnimated(R.string.tabbar_sigmet_sigmet, transition);
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }
    }

    /**
     * Declared out of order: the airports tab has ID 1 and is added first to the bar.
     */
    private static class Tabs {
        static final int SIGMET = 2;
        static final int AIRPORTS = 1;
    }
}
