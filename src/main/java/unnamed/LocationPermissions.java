/*
 * Static helpers for Android location permissions. They check whether foreground or background
 * access is granted, list what to request, and tell whether a rationale should be shown. Results
 * depend on the SDK level, because background location is a separate permission only from API 29
 * on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import ch.admin.meteoswiss.push.gps.BackgroundLocationJobServiceStarter;

public final class LocationPermissions {
    public static final boolean hasLocationPermission( Context context ) {
        // Either fine or coarse location counts as granted.
        return ContextUtils.isPermissionGranted( context, "android.permission.ACCESS_FINE_LOCATION" ) || ContextUtils.isPermissionGranted( context, "android.permission.ACCESS_COARSE_LOCATION" );
    }

    public static final boolean hasBackgroundLocationPermission( Context context ) {
        // Below API 29 there is no separate background permission, so foreground access alone is
        // enough. From API 29 on, ACCESS_BACKGROUND_LOCATION must also be granted.
        return hasLocationPermission( context )
               && ( Build.VERSION.SDK_INT < 29 || ContextUtils.isPermissionGranted( context, "android.permission.ACCESS_BACKGROUND_LOCATION" ) );
    }

    /** What a request for location asks for: fine and coarse location. */
    public static final String[] getLocationPermissions() {
        return new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    }

    public static final String[] getBackgroundLocationPermissions() {
        // Background location is asked for in its own request array, apart from the foreground
        // pair.
        return new String[] { "android.permission.ACCESS_BACKGROUND_LOCATION" };
    }

    public static final boolean shouldShowRationale( Activity activity ) {
        // Only the fine-location permission is checked for a rationale.
        return activity.shouldShowRequestPermissionRationale( "android.permission.ACCESS_FINE_LOCATION" );
    }

    public static final boolean shouldShowBackgroundRationale( Activity activity ) {
        // Below API 29 this returns false without asking the activity.
        return Build.VERSION.SDK_INT >= 29 && activity.shouldShowRequestPermissionRationale( "android.permission.ACCESS_BACKGROUND_LOCATION" );
    }

    public static final boolean isLocationProviderEnabled( Context context ) {
        return ContextUtils.isLocationEnabled( context );
    }

    /** With location granted, the GPS push's background job starts if that push is on. */
    public static final void onLocationPermissionGranted( Context context ) {
        BackgroundLocationJobServiceStarter.startJobIfNeeded( context );
    }
}
