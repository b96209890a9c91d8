/*
 * Static helpers that each always throw an argument, state or index exception carrying the given
 * message. The Void-returning forms let a call stand where an expression is required, but they
 * never return.
 */
package unnamed;

public final class Preconditions {
    public final static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public final static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public final static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public final static Void throwIllegalArgumentVoid(String message) {
        throw new IllegalArgumentException(message);
    }

    public final static Void throwIllegalStateVoid(String message) {
        throw new IllegalStateException(message);
    }
}
