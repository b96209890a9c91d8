package data;

import android.content.Context;

/**
 * Stored settings of the GPS weather (SharedPreferences "gpspush").
 */
public final class WeatherLanguageProvider {
    /** Whether the user switched on push for the current position. Off until chosen. */
    public static boolean isGpsPushEnabled(Context context) {
        return context.getSharedPreferences("gpspush", Context.MODE_PRIVATE).getBoolean("enabled", false);
    }
}
