/*
 * Gives access to event queries, a sent-event DAO and scope entity queries.
 */
package unnamed;

public interface SourceProvider {
    EventQueries getConfig();

    SentEventDao getStateStore();

    ScopeEntityQueries getRepository();
}
