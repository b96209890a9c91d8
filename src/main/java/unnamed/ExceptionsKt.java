/*
 * Helpers that throw a message-less IllegalArgumentException or a NoSuchElementException with the
 * given message; neither returns.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ExceptionsKt {
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
