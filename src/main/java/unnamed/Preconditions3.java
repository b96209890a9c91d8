/*
 * Static helpers that always throw, with the given message: IllegalArgumentException or
 * IllegalStateException.
 */
package unnamed;

public final class Preconditions3 {

    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
