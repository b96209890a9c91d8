/*
 * Marked deprecated, and adds no members of its own to the interface it extends.
 */
package unnamed;

@Deprecated
public interface LegacyListener extends SentryHubApi {
}
