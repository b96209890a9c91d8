/*
 * An IllegalArgumentException subtype whose two constructors pass the message, and optionally a
 * cause, straight to the superclass.
 */
package unnamed;

public class ArgumentException extends IllegalArgumentException {
    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
