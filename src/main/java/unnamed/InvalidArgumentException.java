package unnamed;

/**
 * Unchecked. Code that catches IllegalArgumentException also catches this.
 */
public final class InvalidArgumentException extends IllegalArgumentException {
    /**
     * Construct an InvalidArgumentException with the specified detail message.
     *
     * @param message
     *        The detail message, saved for later retrieval by the {@link #getMessage()} method.
     */
    public InvalidArgumentException(String message) {
        super(message);
    }
}
