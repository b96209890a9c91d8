/*
 * A ConnectException that carries only the message it is given.
 */
package unnamed;

import java.net.ConnectException;

public final class ConnectionFailure extends ConnectException {
    public ConnectionFailure(final String message) {
        super(message);
    }
}
