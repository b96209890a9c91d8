/*
 * Three unrelated static helpers: a float-seeded hash mix, an unchecked cast to
 * ApplicationExitInfo, and appending an int to a string.
 */
package unnamed;

import android.app.ApplicationExitInfo;

public final class HashAndFormatUtils {
    public static int combineHash(int x, int y, float w) {
        // Example: w = 0f has hash 0, so x = 2 and y = 3 give (0 + 2) * 3 = 6. Overflow wraps
        // silently as int arithmetic.
        return (Float.hashCode(w) + x) * y;
    }

    public static ApplicationExitInfo asExitInfo(Object obj)
    {
        // Throws ClassCastException if obj is not an ApplicationExitInfo.
        return (ApplicationExitInfo)obj;
    }

    public static String appendInt(int num, String str){
        // Example: appendInt(7, "id") returns "id7".
        return new StringBuilder(str).append(num).toString();
    }
}
