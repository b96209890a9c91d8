/*
 * A DoubleTransfer that applies the ColorSpaces transfer function with
 * ColorSpaces.transferParameters. checkFailed throws IllegalStateException with the message
 * followed by the value.
 */
package unnamed;

public final class TransferFunction implements DoubleTransfer
{
    public static void checkFailed(final Object o, final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append(o);
        throw new IllegalStateException(sb.toString().toString());
    }
    
    @Override
    public double apply(final double n) {
        final float[] primaries = ColorSpaces.primaries;
        return ColorSpaces.applyTransfer(ColorSpaces.transferParameters, n);
    }
}
