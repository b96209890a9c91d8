/*
 * Releases a session by unregistering its config, wherever a Releasable is expected.
 */
package unnamed;

public final class SessionCloser implements Releasable {
    public final DelegatingSaveableStateRegistry session;

    public SessionCloser(DelegatingSaveableStateRegistry session) {
        this.session = session;

    }

    @Override
    public final void release() {
        this.session.config.unregister();
    }
}
