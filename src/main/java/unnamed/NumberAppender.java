package unnamed;

/**
 * Appends value, then suffix, to the given builder and returns its whole contents, including any
 * text already in it.
 */
public final class NumberAppender {

    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
