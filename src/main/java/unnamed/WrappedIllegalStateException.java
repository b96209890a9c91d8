/*
 * IllegalStateException that carries a message and the exception it wraps as its cause.
 */
package unnamed;

public final class WrappedIllegalStateException extends IllegalStateException {
    public WrappedIllegalStateException(String message, Throwable originalException) {
        super(message, originalException);
    }
}
