package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The app's two fonts, loaded by Application at start: primary is the regular one, secondary the bold.
 */
public final class AppTypefaces {
    public static Typeface primary;
    public static Typeface secondary;

    /** Draws the paint's text in the regular app font. */
    public static void applyTypeface(Paint paint) {
        paint.setTypeface(primary);
    }
}
