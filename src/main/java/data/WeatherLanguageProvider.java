package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings of the GPS weather (SharedPreferences "gpspush").
 */
public final class WeatherLanguageProvider {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("gpspush", Context.MODE_PRIVATE);
    }

    /** Whether the user switched on push for the current position. Off until chosen. */
    public static boolean isGpsPushEnabled(Context context) {
        return preferences(context).getBoolean("enabled", false);
    }

    public static void setGpsPushEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("enabled", enabled).apply();
    }

    /** Whether the user refused the location permission on the GPS onboarding. */
    public static boolean isGpsPermissionDenied(Context context) {
        return preferences(context).getBoolean("permission_denied", false);
    }

    public static void setGpsPermissionDenied(Context context, boolean denied) {
        preferences(context).edit().putBoolean("permission_denied", denied).apply();
    }
}
