/*
 * Hosts three child screens behind a tabbar: tab 1 a pollen animation, tab 2 a pollen text page
 * and tab 3 the aha page. onSetupViews builds the tabs and registers this fragment as listener.
 * onActivityCreated picks the first tab only on a fresh start, and selectTab puts a new child into
 * child_fragment_container and sets the title. Each tab switch creates a new child instance.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.tabbar.Tabbar;

import screen.ScreenController;

import bundle.BundleBuilder;

/**
 * Hosts the pollen animation, pollen text and aha info tabs.
 */
public class PollenHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {
    /**
     * Set in onSetupViews and used by selectTab, so no tab may be selected before the views are
     * set up.
     */
    public ScreenController toolbar;

    /**
     * The child shown now; if it is an animation fragment, its current time seeds the next child.
     */
    public Fragment currentFragment;

    public static PollenHostFragment newInstance() {
        return newInstanceWithNoData(false);
    }

    /**
     * A noData value of true makes a fresh start open the text tab instead of the animation.
     */
    public static PollenHostFragment newInstanceWithNoData(boolean noData) {
        PollenHostFragment fragment = new PollenHostFragment();
        Bundle args = new BundleBuilder()
                .putBoolean("no_data", noData)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSetupViews() {
        // attach a screen controller and set the title
        toolbar = ToolbarHelper.attach(this);
        toolbar.setTitle(R.string.Ho_Health_Task_Pollen);

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.tab(1)
                .setIcon(R.drawable.map_icon_pollen_inactive)
                .setTitleRes(R.string.Ho_Health_Task_Pollen)
                .build();
        tabbar.tab(2)
                .setIcon(R.drawable.map_icon_hayfever_inactive)
                .setTitleRes(R.string.pollen_text)
                .build();
        tabbar.tab(3)
                .setIcon(R.drawable.settings_icon_info_active)
                .setTitleRes(R.string.aha_info)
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
        if (savedInstanceState == null) {
            // Missing arguments count as noData false. On restore, no tab is selected here.
            if (getArguments() != null && getArguments().getBoolean("no_data")) {
                findViewByType(Tabbar.class).setSelectedTab(2);
            } else {
                findViewByType(Tabbar.class).setSelectedTab(1);
            }
        }
    }

    @Override
    public void selectTab(int id) {
        // create fragments lazily
        final long commonStartTime = currentFragment instanceof LegacyAnimationBaseFragment ? ((LegacyAnimationBaseFragment) currentFragment).getCurrentTime() : System.currentTimeMillis();
        int titleRes;

        // disable navigation
        toolbar.setNavigationListener(null);

        switch (id) {
            case 1:
                currentFragment = PollenAnimationFragment.newInstance(commonStartTime);

                AnalyticsTracker.trackScreen(this, "HealthPollen");

                titleRes = R.string.pollen;
                break;

            case 2:
                currentFragment = PollenTextFragment.newInstance();
                titleRes = R.string.pollen_text;
                break;

            case 3:
                currentFragment = PollenAhaFragment.newInstance();
                titleRes = R.string.aha_info;
                break;

            default:
                throw new IllegalArgumentException("Unknown tab ID: " + id);
        }

        // replace swaps out whatever child the container held, so only the newly built child is
        // shown.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.child_fragment_container, currentFragment)
                .commit();

        toolbar.setTitleResId(titleRes);
        // clear subtitle
        toolbar.resetSubtitle("");
    }


}
