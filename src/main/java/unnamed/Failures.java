/*
 * Static helpers that always throw. fail appends the origin to the message inside a
 * FailureException, and throwIllegalState throws IllegalStateException.
 */
package unnamed;

public final class Failures {
	public static void fail(final Object origin, final String message) {
		throw new FailureException(new StringBuilder(message).append(origin).toString());
	}

	public static void throwIllegalState(final String message) {
		throw new IllegalStateException(message);
	}
}
