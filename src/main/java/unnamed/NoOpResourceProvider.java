/*
 * Provider that does nothing: every session request returns the shared EmptyResource and ignores
 * the hub, close has no effect, and get returns the shared NoOpHubHolder.
 */
package unnamed;

public final class NoOpResourceProvider implements ResourceProvider {
    public static final NoOpResourceProvider INSTANCE = new NoOpResourceProvider();

    @Override // unnamed.ResourceProvider
    public final Resource createSession(SentryHubApi hub) {
        return EmptyResource.INSTANCE;
    }

    @Override // unnamed.ResourceProvider
    public final void close() {
    }

    @Override // unnamed.ResourceProvider
    public final SentryHubApi get() {
        return NoOpHubHolder.INSTANCE;
    }
}
