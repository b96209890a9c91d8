/*
 * Static helpers that always throw: one raises ConcurrentModificationException, the other an
 * IllegalStateException carrying the given message.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ExceptionUtils {
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
