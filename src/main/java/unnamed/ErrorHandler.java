package unnamed;

/**
 * It has a single abstract method, so a lambda or method reference can implement it.
 */
public interface ErrorHandler {
    /**
     * Handles an error.
     *
     * @param error the throwable that caused the error
     * @param source an object passed along with the error
     */
    boolean handle(final Throwable error, final Object source);

}
