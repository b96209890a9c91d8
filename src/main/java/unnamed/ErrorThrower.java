/*
 * Always throws IllegalStateException with str followed by obj's string form as the message, so a
 * null obj appears as "null".
 */
package unnamed;

public final class ErrorThrower {

    public static void throwWithMessage(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(message);
    }
}
