/*
 * Returns ClockProvider.Companion.INSTANCE.defaultClock() on every call and stores no clock of its
 * own.
 */
package unnamed;

public final class DelegatingClockProvider implements ClockProvider {
    @Override
    public final Clock getClock() {
        return ClockProvider.Companion.INSTANCE.defaultClock();
    }
}
