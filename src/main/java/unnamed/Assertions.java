package unnamed;

/**
 * Fails a branch that the caller holds unreachable.
 */
public final class Assertions {

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
