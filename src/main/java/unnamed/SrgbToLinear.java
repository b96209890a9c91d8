/*
 * Converts a colour component from sRGB to linear light, keeping the sign so that negative inputs
 * mirror positive ones. It also holds a helper that appends an index to a message and throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SrgbToLinear implements Function1<Double, Double> {
    @Override
    public Double invoke(Double d) {
        double a = Math.abs(d);
        // Uses the linear segment below 0.04045 and the 2.4 power curve above it. For example,
        // 0.02 maps to about 0.00155, 0.5 maps to about 0.214, and -0.5 maps to about -0.214.
        return Math.copySign(a >= 0.04045 ? Math.pow(0.9478672985781991 * a + 0.05213270142180095, 2.4) : a * 0.07739938080495357, d);
    }

    /**
     * Never returns normally: the caller's builder is completed with the index and becomes the
     * exception message.
     */
    public static void throwOutOfBounds(int index, StringBuilder sb) {
        sb.append(index);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }
}
