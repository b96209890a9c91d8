/*
 * Walks the user through granting foreground location permission as one step of the GPS weather
 * onboarding, reporting the outcome to the shared listener inherited from the base fragment. The
 * enable button first shows a rationale dialog, which then triggers the system request under code
 * 10001; onRequestPermissionsResult stores the outcome and either reports success or rewires the
 * button. The permissionDenied flag comes from a stored preference and decides, with the system's
 * rationale hint, whether the button requests again or opens app settings. A second button offers
 * to drop the GPS tile from the homescreen instead, which reports a negative result.
 */
package ch.admin.meteoswiss;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import util.AppSettings;
import unnamed.LocationPermissions;

import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import unnamed.HomescreenDatabaseHolder;
import data.WeatherLanguageProvider;

import dialog.PermissionRationaleDialog;

import kotlin.Unit;

public class GpsWeatherOnboardingPermissionFragment extends GpsWeatherOnboardingBaseFragment {
    public Button enableButton;
    public boolean permissionDenied;

    /**
     * Returns Unit so it can be passed to the rationale dialog as its continuation; the request
     * code must match the one checked in onRequestPermissionsResult.
     */
    private Unit requestLocationPermission() {
        requestPermissions(LocationPermissions.getLocationPermissions(), 10001);
        return Unit.INSTANCE;
    }

    private void onEnableClick(View view) {
        // If the permission is already held, for example after granting it in settings, the step
        // completes at once without asking again.
        if (!LocationPermissions.hasLocationPermission(getContext())) {
            PermissionRationaleDialog.show(requireContext(), this::requestLocationPermission);
        } else {
            listener.onResult(true);
        }
    }

    public static void openAppSettings(View view) {
        AppSettings.open(view.getContext());
    }

    /**
     * Positive button of the remove-tile dialog: deletes the GPS tile, tells tile listeners the
     * GPS type changed, then ends the step with false.
     */
    private void removeGpsTileAndDisable(DialogInterface dialog, int whichButton) {
        HomescreenDatabaseHolder.getInstance(getContext()).removeGpsTile();
        TileUpdateListener.notifyTileTypeChanged(HomescreenTileType.GPS);
        listener.onResult(false);
    }

    public static void dismissDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    private void showRemoveTileDialog(View view) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.gps_permissions_title)
                .setMessage(R.string.gps_remove_tile_question)
                .setPositiveButton(R.string.launcher_ort_remove, this::removeGpsTileAndDisable)
                .setNegativeButton(R.string.launcher_ort_cancel, GpsWeatherOnboardingPermissionFragment::dismissDialog)
                .show();
    }

    public static GpsWeatherOnboardingPermissionFragment newInstance() {
        return new GpsWeatherOnboardingPermissionFragment();
    }

    @Override
    public boolean isOnboardingComplete(Context context) {
        return LocationPermissions.hasLocationPermission(context);
    }

    /**
     * Only the settings branch changes the button text, so the default text from the layout is
     * kept in the other branch.
     */
    public final void updateButton(boolean show_rationale) {
        // Denied without a rationale to show: the system will not ask again, so send the user to the settings
        if (permissionDenied && !show_rationale) {
            enableButton.setText(R.string.gps_permissions_settings_title);
            enableButton.setOnClickListener(GpsWeatherOnboardingPermissionFragment::openAppSettings);
        } else  {
            enableButton.setOnClickListener(this::onEnableClick);
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_gpsweather_onboarding_gps;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if(requestCode == 10001) {
            if(LocationPermissions.hasLocationPermission(getContext())) {
                // Success is reported first; the grant hook, the cleared denied flag and the tile
                // notification follow on the same call.
                listener.onResult(true);
                LocationPermissions.onLocationPermissionGranted(getContext());
                WeatherLanguageProvider.setGpsPermissionDenied(getContext(), false);
                TileUpdateListener.notifyTileTypeChanged(HomescreenTileType.GPS);
            } else {
                // Both the field and the stored flag are set so the denial survives this fragment
                // being recreated.
                permissionDenied = true;
                WeatherLanguageProvider.setGpsPermissionDenied(getContext(), true);
                // The rationale hint is false after a permanent denial, which switches the button
                // to open app settings; if it is true the button keeps requesting.
                updateButton(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports completion when returning with the permission already granted, for example from
        // app settings.
        if(isOnboardingComplete(getContext())) {
            listener.onResult(true);
        }
    }

    @Override
    public void onSetupViews() {
        permissionDenied = WeatherLanguageProvider.isGpsPermissionDenied(getContext());
        enableButton = (Button) findViewById(R.id.gps_permission_button_enable);
        // Passing false means a stored denial from an earlier run always starts with the settings
        // button.
        updateButton(false);
        ((TextView)findViewById(R.id.gps_permission_button_remove_tile)).setOnClickListener(this::showRemoveTileDialog);
    }
}
