package unnamed;

import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

public final class WeatherReportTabListener implements TabLayout.TabSelectedListener {
    public final WeatherTabFragment host;

    public WeatherReportTabListener(WeatherTabFragment weatherTabFragment) {
        this.host = weatherTabFragment;
    }

    @Override // ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout.TabSelectedListener
    public final void onTabSelected(TabStrip.Tab tab) {
        // Saves the selected tab's position under "weatherreporttab". apply writes asynchronously.
        PreferenceStore.defaultPreferences(this.host.getContext()).edit().putInt("weatherreporttab", tab.position).apply();
    }
}
