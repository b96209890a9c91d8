package unnamed;

import java.io.IOException;

/**
 * Checked IOException subtype, so catch (IOException) also catches it. It holds no state beyond
 * message and cause.
 */
public class AppIOException extends IOException {
    /**
     * Constructs a new {@code IOException} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public AppIOException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructs a new {@code IOException} with the current stack trace, the
     * specified detail message and the specified cause.
     *
     * @param message the detail message for this exception.
     * @param cause   the specified cause to include in this exception.
     */
    public AppIOException(String message, Throwable cause) {
        super(message, cause);
    }

}
