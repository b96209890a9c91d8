package unnamed;

/**
 * Exception factory for bounds-check failures.
 * Formats the error message from a context prefix, index value, and suffix character.
 */
public final class IndexOutOfBoundsHelper {

    /**
     * Throws an IndexOutOfBoundsException with a formatted message: prefix + index + suffix char.
     */
    public static void throwIndexError(int index, int suffixChar, String prefix) {
        // suffixChar is appended as a character, not a number: prefix "index ", 5 and ']' give
        // "index 5]".
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        sb.append((char) suffixChar);
        throw new IndexOutOfBoundsException(sb.toString());
    }
}
