package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * No stack trace is captured, so creating and throwing this exception is cheap. The thrown
 * exception shows no frames.
 */
public final class StacklessTimeoutException extends TimeoutException {
    public StacklessTimeoutException(String message) {
        super(message);
    }

    /** Skips capturing the stack trace and leaves it empty. */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        // getStackTrace then returns an empty array rather than null.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
