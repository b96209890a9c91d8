/*
 * A session that only passes its template to the base session constructor.
 */
package unnamed;

public final class DefaultSession extends SessionBase implements SessionContract {
    public DefaultSession(SessionTemplate template) {
        super(template);
    }
}
