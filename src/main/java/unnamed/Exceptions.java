/*
 * Helpers that always throw: two raise IllegalArgumentException from an object's text or a message
 * followed by the object, and one raises a FileNotFoundException without declaring it.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class Exceptions {
    public static void throwIllegalArgument(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalArgumentMessage(Object obj, String message) {
        throw new IllegalArgumentException(message + obj);
    }

    public static void throwFileNotFound(Object obj, String message) {
        throw Exceptions.<RuntimeException>sneakyThrow(new FileNotFoundException(message + obj));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception passes through as is; the
        // declared RuntimeException return only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
