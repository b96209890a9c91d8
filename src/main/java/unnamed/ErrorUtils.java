/*
 * Always throws a RuntimeException whose message is the text followed by the object, keeping the
 * given cause.
 */
package unnamed;

public final class ErrorUtils {
	public static void fail(String str, Object obj, Throwable th) {
		throw new RuntimeException(new StringBuilder(str).append(obj).toString(), th);
	}
}
