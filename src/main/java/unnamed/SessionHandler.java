/*
 * Contract: check an entry in a context, test acceptance, and read a string value into a record.
 */
package unnamed;

public interface SessionHandler {
    void check(SessionEntry entry, SessionContext context) throws InvalidSessionException;

    boolean accepts(SessionEntry entry, SessionContext context);

    void read(SessionRecord record, String value) throws ResponseException;
}
