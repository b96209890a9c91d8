/*
 * Session handler that ignores messages and state changes, and whose shouldRetry returns true for
 * every session and state.
 */
package unnamed;

public final class NoOpSessionHandler implements SessionHandler {
    @Override
    public final void onMessage(Event event, String message) {
    }

    @Override
    public final boolean shouldRetry(Session session, SessionState sessionState) {
        return true;
    }

    @Override
    public final void onStateChanged(Session session, SessionState sessionState) {
    }
}
