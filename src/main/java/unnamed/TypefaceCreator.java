/*
 * Static wrapper over Typeface.create that takes a family, a weight and an italic flag.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCreator {
    public static Typeface create(Typeface typeface, int i, boolean z) {
        return Typeface.create(typeface, i, z);
    }
}
