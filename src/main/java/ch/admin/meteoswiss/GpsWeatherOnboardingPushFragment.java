/*
 * Onboarding step that lets the user turn GPS-based push on or off and, when turning it on,
 * collects the needed permissions in order. Yes first goes through the gate object, then requests
 * background location under code 10002, and only when both are in place stores the push flag and
 * schedules the background location job. The gate's change callback and onResume both refresh a
 * rationale text that explains the background permission. Declining stores the flag as false but
 * still ends the step with a positive result.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import util.AppSettings;
import unnamed.LocationPermissions;

import ch.admin.meteoswiss.push.gps.BackgroundLocationJobService;

import data.WeatherLanguageProvider;

import q9.AccessGate;

import s5.StateHelper;

public class GpsWeatherOnboardingPushFragment extends GpsWeatherOnboardingBaseFragment {
    /**
     * The callback passed here runs updateRationaleText whenever the gate reports a change, so the
     * text follows the gate's state.
     */
    public final AccessGate backgroundPermissionHelper = StateHelper.create(this, this::onBackgroundPermissionChanged);

    private void onBackgroundPermissionChanged(Boolean aBoolean) {
        updateRationaleText();
    }

    private void onNoClicked(View view) {
        WeatherLanguageProvider.setGpsPushEnabled(view.getContext(), false);
        // listener may be null here, unlike in the other onboarding steps, so every call to it is
        // guarded.
        if(listener != null) {
            listener.onResult(true);
        }
    }

    private void onYesClicked(View view) {
        // Each tap advances one stage: gate first, then background permission, then enabling, so
        // several taps may be needed.
        if(!backgroundPermissionHelper.isGranted()) {
            backgroundPermissionHelper.request();
        } else if(!LocationPermissions.hasBackgroundLocationPermission(getContext())) {
            requestPermissions(LocationPermissions.getBackgroundLocationPermissions(), 10002);
        }else {
            enableBackgroundLocation();
        }
    }

    public static GpsWeatherOnboardingPushFragment newInstance() {
        return new GpsWeatherOnboardingPushFragment();
    }

    @Override
    public boolean isOnboardingComplete(Context context) {
        return WeatherLanguageProvider.isGpsPushEnabled(context);
    }

    /**
     * Stores the push flag before scheduling the job and reports success last.
     */
    public final void enableBackgroundLocation() {
        WeatherLanguageProvider.setGpsPushEnabled(getContext(), true);
        BackgroundLocationJobService.scheduleJob(getContext());
        if(listener != null) {
            listener.onResult(true);
        }
    }

    public final void updateRationaleText() {
        TextView rationale = (TextView) findViewById(R.id.gps_permission_background_rationale);
        // The text is shown only when the gate is granted and background location is still
        // missing; in every other case it is hidden.
        if(backgroundPermissionHelper.isGranted()) {
            if (!LocationPermissions.hasBackgroundLocationPermission(getContext())) {
                StringBuilder text = new StringBuilder(getString(R.string.gps_push_explication_text_background_perm));
                // On Android 11 (API 30) and newer the question is appended, with the {OPTION}
                // placeholder replaced by the system's label for the background location choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    CharSequence backgroundLabel = requireContext().getPackageManager().getBackgroundPermissionOptionLabel();
                    String rationale_question = getString(R.string.gps_push_explication_text_background_perm_q).replace("{OPTION}", backgroundLabel);
                    text.append(" ").append(rationale_question);
                }
                rationale.setText(text);
                rationale.setVisibility(View.VISIBLE);
            } else {
                rationale.setVisibility(View.GONE);
            }
        } else {
            rationale.setVisibility(View.GONE);
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_gpsweather_onboarding_push;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 10002) {
            if(LocationPermissions.hasBackgroundLocationPermission(getContext())) {
                enableBackgroundLocation();
            } else if (!LocationPermissions.shouldShowBackgroundRationale(requireActivity())){
                AppSettings.open(getContext());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the other steps, resuming only refreshes the text and never completes the step on
        // its own.
        updateRationaleText();
    }

    @Override
    public void onSetupViews() {
        Button no = (Button) findViewById(R.id.gps_permission_button_no);
        Button yes = (Button) findViewById(R.id.gps_permission_button_yes);
        no.setOnClickListener(this::onNoClicked);
        yes.setOnClickListener(this::onYesClicked);
    }
}
