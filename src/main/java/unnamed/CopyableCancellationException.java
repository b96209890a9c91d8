/*
 * Cancellation exception with a transient Failure that can reproduce itself through copy. A copy
 * keeps the message, using an empty string when it is null, shares the same details and has the
 * original as its cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CopyableCancellationException extends CancellationException implements CopyableThrowable {
    public final transient Failure details;

    public CopyableCancellationException(String message, Failure failure) {
        super(message);
        this.details = failure;
    }

    @Override
    public final Throwable copy() {
        final String message = getMessage();
        final Failure details = this.details;
        final String text = message != null ? message : "";
        final Throwable copy = new CopyableCancellationException(text, details);
        copy.initCause(this);
        return copy;
    }
}
