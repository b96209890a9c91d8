/*
 * Declares a ticker with a settable time, a running flag, reset, and a way to post Runnables to
 * it.
 */
package unnamed;

public interface ScheduledTicker {
    boolean isRunning();

    long getTime();

    void setTime(long time);

    void reset();

    void post(Runnable action);
}
