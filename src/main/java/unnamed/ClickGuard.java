package unnamed;

import android.os.SystemClock;

/**
 * Drops a click that follows the previous accepted click within half a second, app-wide, so a
 * double tap does not open a screen twice.
 */
public final class ClickGuard {
    public static final long INTERVAL_MS = 500;
    private static long lastClick = Long.MIN_VALUE / 2;

    /**
     * True when the click comes too soon after the last accepted one; otherwise the click is
     * accepted and remembered.
     */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
