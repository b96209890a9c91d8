/*
 * Holds two static string helpers and a DoubleTransform. The transform evaluates the shared
 * transfer parameters in ColorSpaceTables for each input value.
 */
package unnamed;

public final class FormatHelper implements DoubleTransform {
    public static String concat(String prefix, androidx.fragment.app.f value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void fail(String prefix, Object first, Object second, Object third) {
        // Never returns normally: it always throws a FormatFailure whose message ends with a
        // closing parenthesis.
        throw new FormatFailure(new StringBuilder(prefix).append(first).append(second).append(third).append(')').toString());
    }

    @Override
    public double transform(double d) {
        float[] values = ColorSpaceTables.values;
        // Delegates entirely to applyTransfer with the shared parameters, so d is the only
        // per-call input.
        return ColorSpaceTables.applyTransfer(ColorSpaceTables.transferParams, d);
    }
}
