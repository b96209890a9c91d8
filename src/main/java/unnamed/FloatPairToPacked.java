/*
 * Packs a FloatPair into a PackedPoint by joining the raw bit patterns of both floats in one long.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatPairToPacked implements Function1
{
    @Override
    public final Object invoke(final Object o) {
        return map(o);
    }

    public final Object map(final Object o) {
        final FloatPair pair = (FloatPair)o;
        final float first = pair.first;
        final float second = pair.second;
        // Example: first 1.0f (0x3F800000) and second -1.0f (0xBF800000) give 0x3F800000BF800000.
        // The mask on the second value keeps its sign extension out of the upper half.
        final long high = Float.floatToRawIntBits(first);
        // first value in the upper 32 bits, second in the lower 32 bits
        final long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        return new PackedPoint(packed);
    }
}
