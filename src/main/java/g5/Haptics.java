/*
 * Plays the platform's predefined click effect as feedback on success.
 */
package g5;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** A short vibration that confirms a success. */
public final class Haptics {
    private Haptics() {
    }

    public static void success(Context context) {
        // A null context or a device without a vibrator makes this do nothing.
        Vibrator vibrator = context != null ? context.getSystemService(Vibrator.class) : null;
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
        }
    }
}
