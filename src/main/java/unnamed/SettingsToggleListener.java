/*
 * Handles a location toggle in the location settings. If settings.enabled is set, the toggle opens
 * the location search screen and the preference is left unchanged. Otherwise the new state is
 * written for the primary or the secondary location, chosen by the view model's location type.
 */
package unnamed;

import android.widget.CompoundButton;

import ch.admin.meteoswiss.v3.MainActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final AppSettings settings;
  public final LocationsSettingsFragment fragment;
  
  public SettingsToggleListener(AppSettings settings, LocationsSettingsFragment fragment) {
    super();
    this.settings = settings;
    this.fragment = fragment;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton sender, boolean newValue) {
    String tag = LocationsSettingsFragment.TAG;
    sender.getClass();
    boolean enabled = settings.enabled;
    LocationsSettingsFragment fragment = this.fragment;
    if (enabled) {
      // Opens the location search instead of changing the preference
      MainActivity activity = (MainActivity) fragment.requireActivity();
      String searchTag = LocationSearchFragment.CLASS_NAME;
      // The search screen is created with the fragment's SEARCH_REQUEST_KEY and mode value.
      activity.replaceFragment(LocationSearchFragment.Companion.newInstance(LocationsSettingsFragment.SEARCH_REQUEST_KEY, fragment.getMode().value, true), LocationSearchFragment.CLASS_NAME, false, false);
      return;
    }
    LocationsSettingsViewModel viewModel = fragment.getViewModel();
    UserPreferences preferencesStore = viewModel.preferencesStore;
    int ordinal = viewModel.locationType.ordinal();
    // Ordinal 0 writes the primary flag and ordinal 1 writes the secondary flag. Any other ordinal
    // goes to IllegalStateHelper.fail and writes nothing.
    if (ordinal != 0) {
      if (ordinal == 1) {
        preferencesStore.setSecondaryEnabled(newValue);
        return;
      }
      IllegalStateHelper.fail();
      return;
    }
    preferencesStore.setPrimaryEnabled(newValue);
  }
}
