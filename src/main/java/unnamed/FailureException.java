/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

/**
 * Thrown by Failures.fail.
 */
public final class FailureException extends RuntimeException {
    public FailureException(String message) {
        super(message);
    }
}
