/*
 * Reports whether the device Vibrator supports all three requested haptic primitives; below API 31
 * it returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

/**
 * Vibrator 兼容工具
 */
public final class VibratorCompat {
    public static boolean arePrimitivesSupported(Context context) {
        // The SDK check short-circuits, so the Vibrator service is not queried below API 31.
        return Build.VERSION.SDK_INT >= 31
                && context.getSystemService(Vibrator.class)
                        .areAllPrimitivesSupported(1, 7, 2);
    }
}
