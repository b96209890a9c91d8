/*
 * Shows three low-level significant weather charts under one aviation weather toolbar: two PDF
 * documents and one Europe chart fragment, each swapped into a single container when a tab is
 * picked. onTabSelected records the tab, animates the subtitle through updateToolbar, shows the
 * info dialog, logs the screen and replaces the child fragment. After recreation the manager
 * restores the child, and onViewStateRestored copies the tab bar's restored selection into
 * selectedTab and redraws the subtitle with no transition. The labile tab is selected only on a
 * fresh start.
 */
package ch.admin.meteoswiss.flugwetter;

import transition.TabTransition;
import unnamed.ToolbarHolder;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.PdfFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;
import dialog.DialogHelper;

public class FlugwetterLlswcHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public ToolbarHolder toolbar;
    /**
     * Tab shown last, -1 before any; it is the origin for the next subtitle transition.
     */
    public int selectedTab;

    public FlugwetterLlswcHostFragment() {
        selectedTab = -1;
    }

    public static FlugwetterLlswcHostFragment newInstance() {
        return new FlugwetterLlswcHostFragment();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onSetupViews() {
        toolbar = MapControllerHelper.createToolbarHolder(this);
        toolbar.setTitle(R.string.menu_aviation_weather);
        // Prefix for the subtitle; onTabSelected rebuilds the same text for dialog titles.
        toolbar.setSubtitle(getString(R.string.layer_llswc_labile_sub_title) + ", ");

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.tab(Tabs.LABILE).title(R.string.tabbar_llswc_lle).build();
        tabbar.tab(Tabs.FOEHN).title(R.string.tabbar_llswc_foehn).build();
        tabbar.tab(Tabs.LABILE_EUROC).title(R.string.tabbar_llswc_euroc).build();
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            tabbar.selectTab(Tabs.LABILE);
        }
    }

    @Override
    public void onTabSelected(int selectedTab) {
        TabTransition transition = TabTransition.directionBetween(this.selectedTab, selectedTab);
        // Set before updateToolbar, which switches on the field rather than the argument.
        this.selectedTab = selectedTab;

        updateToolbar(transition);

        String title = getString(R.string.layer_llswc_labile_sub_title) + ", ";
        // Typed as the app Fragment base so both the PDF fragments and the Europe fragment can be
        // assigned.
        Fragment fragment;

        switch (selectedTab) {
            case Tabs.LABILE:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_llswc_lle), getString(R.string.animation_dialog_general_info));
                fragment = PdfFragment.newInstance("https://static-content.example/v1/Low_Level_SWC_QGDB.pdf");
                // Both PDF tabs log the same screen name, so analytics cannot tell them apart.
                AnalyticsTracker.trackScreen(this, "LLSWC");
                break;

            case Tabs.FOEHN:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_llswc_foehn), getString(R.string.animation_dialog_general_info));
                fragment = PdfFragment.newInstance("https://static-content.example/v1/Low_Level_SWC_QGDC.pdf");
                AnalyticsTracker.trackScreen(this, "LLSWC");
                break;

            case Tabs.LABILE_EUROC:
                DialogHelper.show(getContext(), title + getString(R.string.tabbar_llswc_euroc), getString(R.string.animation_dialog_general_info));
                fragment = FlugwetterLlswcEuropeFragment.newInstance();
                AnalyticsTracker.trackScreen(this, "Euroc");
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
        // The tab bar restores its own selection; copying it keeps the next transition's origin
        // right.
        selectedTab = tabbar.getSelectedTab();
        // All IDs are positive, so this skips updateToolbar, which throws on unknown IDs, when no
        // tab is selected.
        if (selectedTab > 0) {
            updateToolbar(null);
        }
    }

    /**
     * Maps selectedTab to its subtitle resource and throws for any ID outside Tabs.
     */
    private void updateToolbar(TabTransition transition) {
        switch (selectedTab) {
            case Tabs.LABILE:
                toolbar.setSubtitleAnimated((R.string.tabbar_llswc_lle), transition);
                break;

            case Tabs.FOEHN:
                toolbar.setSubtitleAnimated((R.string.tabbar_llswc_foehn), transition);
                break;

            case Tabs.LABILE_EUROC:
                toolbar.setSubtitleAnimated((R.string.tabbar_llswc_euroc), transition);
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + selectedTab);
        }
    }

    private static class Tabs {
        static final int LABILE = 1;
        static final int FOEHN = 2;
        static final int LABILE_EUROC = 3;
    }
}
