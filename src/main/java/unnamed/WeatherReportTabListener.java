/*
 * Remembers the weather report tab the user picks by writing its position to the default shared
 * preferences under "weatherreporttab". Unselecting and reselecting do nothing.
 */
package unnamed;

import android.preference.PreferenceManager;

import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

public final class WeatherReportTabListener implements TabLayout.TabSelectedListener {
    public final WeatherTabFragment host;

    public WeatherReportTabListener(WeatherTabFragment weatherTabFragment) {
        this.host = weatherTabFragment;
    }

    @Override // ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout.TabSelectedListener
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the tab switch is not blocked.
        PreferenceManager.getDefaultSharedPreferences(this.host.getContext()).edit().putInt("weatherreporttab", tab.getPosition()).apply();
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
    }
}
