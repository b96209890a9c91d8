/*
 * IllegalArgumentException subclass whose only constructor takes a message string.
 */
package unnamed;

public final class InvalidInputException extends IllegalArgumentException {
    public InvalidInputException(String message) {
        super(message);
    }
}
