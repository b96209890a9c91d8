/*
 * Static helpers: one converts a je6 to a zq3 by rounding its four fields, and one fetches a
 * drawable by resource id through nm6.b().
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static final zq3 roundRect(je6 rectangle) {
        // Math.round rounds half up: 2.5 gives 3, -2.5 gives -2 and 1.4 gives 1.
        return new zq3(Math.round(rectangle.a), Math.round(rectangle.b), Math.round(rectangle.c), Math.round(rectangle.d));
    }

    /**
     * Returns the drawable for the given resource id.
     */
    public static Drawable getDrawable(Context context, int id) {
        return nm6.b().c(context, id);
    }
}
