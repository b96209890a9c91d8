/*
 * Builds a message by filling each "%s" in the template with the next argument, in order. Each
 * argument is turned into text in a way that cannot throw.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormatter {
    public static String lenientFormat(String template, Object... args) {
        // Room is reserved for the template plus about 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int placeholderStart2 = 0;
        // Replace each "%s" in order with the next argument
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", placeholderStart2);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, placeholderStart2, placeholderStart);
            builder.append(lenientToString(args[argIndex]));
            placeholderStart2 = placeholderStart + 2;
            argIndex++;
        }
        // Text after the last filled placeholder is copied as it is, so "a %s b %s" with one
        // argument 1 gives "a 1 b %s".
        builder.append(template, placeholderStart2, template.length());
        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * A null value gives "null". If toString throws, the exception is logged at WARNING and the
     * result names the class, the identity hash in hex and the exception class.
     */
    public static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        }
        String className;
        try {
            return o.toString();
        } catch (Exception e) {
            className = ConcatHelper.concat3(o.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(o)));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(className), e);
            return ConcatUtil.concat5("<", className, " threw ", e.getClass().getName(), ">");
        }
    }
}
