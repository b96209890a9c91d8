package unnamed;

import java.io.IOException;

/**
 * Thrown by a loader that was cancelled while it ran.
 */
public class CancelException extends IOException {
    public CancelException() {
    }

    public CancelException(Throwable cause) {
        super(cause);
    }
}
