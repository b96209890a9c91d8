/*
 * Onboarding step that asks the user to switch on device location: its button opens the system
 * location settings, and when the fragment resumes with a location provider enabled it reports
 * success to the listener.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import unnamed.LocationPermissions;

public class GpsWeatherOnboardingProviderFragment extends GpsWeatherOnboardingBaseFragment {
    private void openLocationSettings(View view) {
        // Leaves the app; the result is picked up only through the check in onResume when the user
        // comes back.
        startActivity( new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static GpsWeatherOnboardingProviderFragment newInstance() {
        return new GpsWeatherOnboardingProviderFragment();
    }

    @Override
    public boolean isOnboardingComplete(Context context) {
        return LocationPermissions.isLocationProviderEnabled(context);
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_gpsweather_onboarding_provider;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isOnboardingComplete(getContext())) {
            listener.onResult(true);
        }
    }

    @Override
    public void onSetupViews() {
        Button enableButton = (Button) findViewById(R.id.gps_permission_button_enable);
        enableButton.setOnClickListener(this::openLocationSettings);
    }
}
