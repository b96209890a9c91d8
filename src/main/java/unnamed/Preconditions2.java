/*
 * Always throws IllegalArgumentException whose message is the given prefix followed by the
 * object's string form.
 */
package unnamed;

public final class Preconditions2 {
    public static void failWithMessage(Object obj, String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(obj);
        throw new IllegalArgumentException(stringBuilder.toString());
    }
}
