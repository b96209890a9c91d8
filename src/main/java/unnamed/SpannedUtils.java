/*
 * Tests whether a Spanned contains any span of a given class.
 */
package unnamed;

import android.text.Spanned;

public final class SpannedUtils {
    public static final boolean hasSpanOfType(Spanned spanned, Class<?> clazz) {
        return spanned.nextSpanTransition(-1, spanned.length(), clazz) != spanned.length();
    }
}
