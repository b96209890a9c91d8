/*
 * Reads the clock's current instant once and returns it as milliseconds.
 */
package unnamed;

public final class DurationKt {
    public static final long toMillis(Clock clock) {
        return clock.now().getMillis();
    }
}
