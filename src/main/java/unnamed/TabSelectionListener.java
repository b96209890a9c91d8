/*
 * Tab listener that, when a tab is selected, makes the fragment update tab visibility for its
 * currently selected tab; unselect and reselect do nothing.
 */
package unnamed;

import ch.admin.meteoswiss.CurrentWeatherFragment;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

public final class TabSelectionListener implements TabLayout.TabSelectedListener {
    public final CurrentWeatherFragment activity;

    public TabSelectionListener(CurrentWeatherFragment currentWeatherFragment) {
        this.activity = currentWeatherFragment;
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // The passed tab is unused; the fragment's own getSelectedTab decides which tab is shown.
        activity.updateTabVisibility(activity.getSelectedTab());
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }
}
