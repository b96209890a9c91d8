/*
 * Checked exception with no message, cause or fields; only its type carries meaning.
 */
package unnamed;

public final class ConnectionException extends Exception {
    public ConnectionException() {
    }
}
