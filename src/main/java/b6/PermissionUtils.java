package b6;

/**
 * Keys of the classic screens' display switches.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** The switch for the coloured (not monochrome) weather backgrounds of the GPS weather. */
    public static String getPreferenceKey() {
        return "gps_colored_background";
    }
}
