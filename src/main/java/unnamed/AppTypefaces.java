package unnamed;

import android.graphics.Typeface;

/**
 * The app's two fonts, loaded by Application at start: primary is the regular one, secondary the bold.
 */
public final class AppTypefaces {
    public static Typeface primary;
    public static Typeface secondary;
}
