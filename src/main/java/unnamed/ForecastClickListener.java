/*
 * On click, opens a LocationsSettingsFragment in forecast-location mode, with the mode passed
 * under ARG_SETTINGS_MODE. The owner's activity is cast to MainActivity, so requireActivity throws
 * when the fragment is detached and the cast fails for any other host. The new fragment is swapped
 * in under its canonical name.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.v3.MainActivity;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class ForecastClickListener implements View.OnClickListener {
	public final SettingsFragment owner;

	public ForecastClickListener(SettingsFragment settingsFragment) {
		this.owner = settingsFragment;
	}

	@Override
	public final void onClick(View view) {
		SettingsFragment settingsFragment = this.owner;
		MainActivity mainActivity = (MainActivity)settingsFragment.requireActivity();
		LocationsSettingsFragment.SettingsMode mode = LocationsSettingsFragment.SettingsMode.FORECAST_LOCATION;
		Fragment fragment = new LocationsSettingsFragment();
		fragment.setArguments(BundleKt.bundleOf(new Pair<>(LocationsSettingsFragment.ARG_SETTINGS_MODE, mode)));
		mainActivity.replaceFragment(fragment, LocationsSettingsFragment.CANONICAL_NAME, false, false);
	}
}
