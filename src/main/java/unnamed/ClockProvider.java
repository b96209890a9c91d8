/*
 * Chooses the elapsed-time clock once at class load: a nanosecond clock if
 * SystemClock.elapsedRealtimeNanos can be called, otherwise a millisecond clock.
 */
package unnamed;

import android.os.SystemClock;

public final class ClockProvider {
    public static final ElapsedClock CLOCK;

    static {
        ElapsedClock clock;
        try {
            // Probe call only; any Throwable selects the millisecond fallback.
            SystemClock.elapsedRealtimeNanos();
            clock = new NanosElapsedClock();
        } catch (Throwable unused) {
            SystemClock.elapsedRealtime();
            clock = new MillisElapsedClock();
        }
        CLOCK = clock;
    }
}
