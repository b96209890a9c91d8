/*
 * Click handler on the settings screen that opens LocationsSettingsFragment in weather-station
 * mode. It passes the mode in the fragment arguments under ARG_TYPE and replaces the current
 * fragment through MainActivity.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.v3.MainActivity;

public final class WeatherStationClickListener implements View.OnClickListener {
   public final SettingsFragment host;

   public WeatherStationClickListener(SettingsFragment host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // requireActivity throws if the fragment is not attached, and the cast throws unless the
      // activity is a MainActivity.
      MainActivity activity = (MainActivity)this.host.requireActivity();
      KeyValuePair[] arguments = new KeyValuePair[1];
      LocationsSettingsFragment.SettingsMode mode = LocationsSettingsFragment.SettingsMode.WEATHER_STATION;
      Fragment fragment = new LocationsSettingsFragment();
      arguments[0] = new KeyValuePair<>(LocationsSettingsFragment.ARG_TYPE, mode);
      fragment.setArguments(BundleUtil.bundleOf(arguments));
      activity.replaceFragment(fragment, LocationsSettingsFragment.CANONICAL_NAME, false, false);
   }
}
