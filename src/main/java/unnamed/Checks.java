package unnamed;

public final class Checks {

    /**
     * Reports a failed check without stopping: the caller goes on (usually returns).
     */
    public static void reportError(String message) {
        android.util.Log.e("Checks", message, new IllegalStateException(message));
    }

    /**
     * Always throws IllegalStateException and never returns normally.
     */
    public static final void fail(String message) {
        throw new IllegalStateException(message);
    }
}
