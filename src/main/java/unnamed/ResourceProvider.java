/*
 * Interface for getting a SentryHubApi, creating a HubSession for a given hub, and closing.
 */
package unnamed;

public interface ResourceProvider {

    HubSession createSession(SentryHubApi hub);

    SentryHubApi get();

    void close();
}
