package unnamed;

import android.content.Context;

/**
 * Builds strings and backend URLs from parts.
 */
public final class StringFormatter {
    /** The language the app's texts fall back to. */
    public static final String defaultLanguage = "de";

    /**
     * The prefix, then the string resource (e.g. the language parameter), then the suffix: a URL
     * per app language such as ".../severe_weather_de.json".
     */
    public static String format(Context context, int resId, StringBuilder prefix, String suffix) {
        return prefix.append(context.getString(resId)).append(suffix).toString();
    }

    public static String format(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding text followed by the separator, for the caller to append to. */
    public static StringBuilder join(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
