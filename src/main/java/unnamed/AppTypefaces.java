package unnamed;

import android.graphics.Typeface;

/**
 * The app's two fonts, loaded by Application at start.
 */
public final class AppTypefaces {
    public static Typeface primary;
    public static Typeface secondary;
}
