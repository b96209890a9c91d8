/*
 * Extension-style helpers on a Context, each a static method that takes the receiver as its first
 * parameter. findActivity and requireActivity unwrap ContextWrapper layers until an Activity
 * appears; if none does, the first returns null and the second throws. isDarkTheme uses
 * findActivity to choose which night-mode source decides. getLocationPermissionState turns three
 * checks made through isPermissionGranted into one LocationPermissionState. isLocationEnabled and
 * isAlertsAppInstalled query system services, with branches by SDK level.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

/**
 * Static utility functions for {@link Context}.
 */
public final class ContextUtils {

    /**
     * Tries to find the activity for the given context.
     * It traverses the {@link ContextWrapper} chain in search for an activity.
     *
     * @return {@link Activity} if found or null otherwise
     * @see ContextWrapper
     */
    public static final Activity findActivity(Context $this$findActivity) {
        if ($this$findActivity instanceof Activity) {
            return (Activity) $this$findActivity;
        }
        if ($this$findActivity instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) $this$findActivity).getBaseContext();
            // The recursion ends at the first Activity or at a context that is not a wrapper; a
            // null base context yields null, since null matches neither type.
            return findActivity(baseContext);
        }
        return null;
    }

    public static final LocationPermissionState getLocationPermissionState(Context $this$locationPermissionState) {
        boolean locationPermissionFine = isPermissionGranted($this$locationPermissionState, "android.permission.ACCESS_FINE_LOCATION");
        boolean locationPermissionCoarse = isPermissionGranted($this$locationPermissionState, "android.permission.ACCESS_COARSE_LOCATION");
        // Below API 29 there is no separate background location permission, so background access
        // counts as granted there.
        boolean backgroundLocation = Build.VERSION.SDK_INT < 29 || isPermissionGranted($this$locationPermissionState, "android.permission.ACCESS_BACKGROUND_LOCATION");
        // Checks run from strongest to weakest, fine before coarse and background before
        // foreground; for example, fine and coarse granted on API 28 give FINE_BACKGROUND.
        if (locationPermissionFine && backgroundLocation) {
            return LocationPermissionState.FINE_BACKGROUND;
        }
        if (locationPermissionFine) {
            return LocationPermissionState.FINE_FOREGROUND;
        }
        if (locationPermissionCoarse && backgroundLocation) {
            return LocationPermissionState.COARSE_BACKGROUND;
        }
        if (locationPermissionCoarse) {
            return LocationPermissionState.COARSE_FOREGROUND;
        }
        return LocationPermissionState.DENIED;
    }

    /**
     * Checks if dark theme is selected to use.
     *
     * Returns true if dark theme is selected and false for any of light themes.
     *
     * @return false for light themes and true for dark theme
     */
    public static final boolean isDarkTheme(Context $this$isDarkTheme) {
        // Keeps only the masked bits of the configuration's uiMode; the code below treats 32 in
        // these bits as night.
        int currentNightMode = $this$isDarkTheme.getResources().getConfiguration().uiMode & 48;
        int systemNightMode = AppCompatDelegate.getDefaultNightMode();
        Activity findActivity = findActivity($this$isDarkTheme);
        // With an Activity, the context's configuration alone decides and the default night mode
        // is ignored.
        if (findActivity != null) {
            boolean isNight = currentNightMode == 32;
            return isNight;
        } else if (systemNightMode == 1) {
            return false;
        } else {
            if (systemNightMode != 2) {
                return currentNightMode == 32;
            }
            return true;
        }
    }

    /**
     * Checks whether location access is enabled on the device.
     */
    public static final boolean isLocationEnabled(Context $this$isLocationEnabled) {
        Object systemService = $this$isLocationEnabled.getSystemService("location");
        LocationManager manager = (LocationManager) systemService;
        if (Build.VERSION.SDK_INT >= 28) {
            return LocationManagerCompat.isLocationEnabled(manager);
        }
        // Below API 28, location counts as enabled when either the network or the GPS provider is
        // on.
        return manager.isProviderEnabled("network") || manager.isProviderEnabled("gps");
    }

    public static final boolean isAlertsAppInstalled(Context $this$isAlertsAppInstalled) {
        Intent launchIntentForPackage = $this$isAlertsAppInstalled.getPackageManager()
                .getLaunchIntentForPackage("ch.admin.babs.alertswiss");
        List<ResolveInfo> queryIntentActivities;
        // A null launch intent means the package is absent or has no launcher entry, which gives
        // false.
        if (launchIntentForPackage == null) {
            return false;
        }
        PackageManager packageManager3 = $this$isAlertsAppInstalled.getPackageManager();
        // API 33 and above take the flags wrapped in ResolveInfoFlags, while older levels take the
        // int overload.
        if (Build.VERSION.SDK_INT >= 33) {
            queryIntentActivities = packageManager3.queryIntentActivities(launchIntentForPackage, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
        } else {
            queryIntentActivities = packageManager3.queryIntentActivities(launchIntentForPackage, PackageManager.MATCH_DEFAULT_ONLY);
        }
        // True only if at least one activity can handle the launch intent.
        return !queryIntentActivities.isEmpty();
    }

    public static final boolean isPermissionGranted(Context $this$isPermissionGranted, String permission) {
        // 0 is the granted result of checkSelfPermission; any other result counts as denied.
        return ContextCompat.checkSelfPermission($this$isPermissionGranted, permission) == 0;
    }

    public static final Activity requireActivity(Context $this$requireActivity) {
        if ($this$requireActivity instanceof Activity) {
            return (Activity) $this$requireActivity;
        }
        if ($this$requireActivity instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) $this$requireActivity).getBaseContext();
            return requireActivity(baseContext);
        }
        // Unlike findActivity, reaching a context that is not a wrapper throws, and the message
        // includes that context's toString.
        throw new IllegalStateException($this$requireActivity + " has to be an Activity instance.");
    }
}
