package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Unchecked, since it extends AndroidRuntimeException, so callers need not declare or catch it.
 */
public final class ResourceInflationException extends AndroidRuntimeException {
    /**
     * Construct a new ResourceInflationException with the specified message.
     *
     * @param message The message describing the exception.
     */
    public ResourceInflationException(String message) {
        super(message);
    }
}
