package unnamed;

import android.content.Context;
import android.os.Build;

public final class LocationPermissions {
    public static final boolean hasLocationPermission( Context context ) {
        // Either fine or coarse location is enough.
        return ContextUtils.isPermissionGranted( context, "android.permission.ACCESS_FINE_LOCATION" ) || ContextUtils.isPermissionGranted( context, "android.permission.ACCESS_COARSE_LOCATION" );
    }

    public static final boolean hasBackgroundLocationPermission( Context context ) {
        // Below API 29 there is no separate background permission, so a foreground grant suffices.
        // From 29 on, ACCESS_BACKGROUND_LOCATION is also required.
        return hasLocationPermission( context )
               && ( Build.VERSION.SDK_INT < 29 || ContextUtils.isPermissionGranted( context, "android.permission.ACCESS_BACKGROUND_LOCATION" ) );
    }
}
