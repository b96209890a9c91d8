/*
 * Treats a long as two floats and offers static arithmetic on that packed form, while an instance
 * wraps one such long for equality, hashing and printing. Each operation splits the long with
 * Float.intBitsToFloat on the top and bottom 32 bits, works on the floats, and rebuilds a long
 * with floatToRawIntBits, masking the low half so a negative y does not sign-extend over x.
 */
package unnamed;

// An x/y pair of floats packed into one long: x in the high 32 bits, y in the low 32 bits.
@ImmutableValue
public final class PackedOffset {
    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    // Bit 1 of the mask keeps the current x (otherwise 0), bit 2 keeps the current y (otherwise the given y).
    public static long copy(long j, float f2, int i) {
        // With j holding (3, 4): mask 1 gives (3, f2), mask 3 gives (3, 4), and mask 0 gives (0,
        // f2).
        float f = (i & 1) != 0 ? Float.intBitsToFloat((int) (j >> 32)) : 0.0F;
        float y = (i & 2) != 0 ? Float.intBitsToFloat((int) (j & 4294967295L)) : f2;
        return ((long) Float.floatToRawIntBits(f) << 32) | (4294967295L & Float.floatToRawIntBits(y));
    }

    public static final boolean isEqual(long j, long j2) {
        // Compares raw bits, so (0, 0) and (-0, 0) are unequal, while two identical NaN bit
        // patterns are equal.
        return j == j2;
    }

    public static final float getDistance(long j) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        // Euclidean length: (3, 4) gives 5.
        return (float) Math.sqrt((intBitsToFloat2 * intBitsToFloat2) + (intBitsToFloat * intBitsToFloat));
    }

    public static final long minus(long j, long j2) {
        float x = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (j2 & 4294967295L));
        return ((long) Float.floatToRawIntBits(x) << 32) | (4294967295L & Float.floatToRawIntBits(y));
    }

    public static final long plus(long j, long j2) {
        float x = Float.intBitsToFloat((int) (j2 >> 32)) + Float.intBitsToFloat((int) (j >> 32));
        float y = Float.intBitsToFloat((int) (j2 & 4294967295L)) + Float.intBitsToFloat((int) (j & 4294967295L));
        long xBits = Float.floatToRawIntBits(x);
        return (Float.floatToRawIntBits(y) & 4294967295L) | (xBits << 32);
    }

    public static final long times(float f, long j) {
        // Scales both halves by f: (1, -2) times 3 gives (3, -6).
        float x = Float.intBitsToFloat((int) (j >> 32)) * f;
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) * f;
        long xBits = Float.floatToRawIntBits(x);
        return (Float.floatToRawIntBits(y) & 4294967295L) | (xBits << 32);
    }

    public static String format(long j) {
        // Ignoring the sign bits, this pattern marks an unspecified offset.
        if ((0x7fffffff7fffffffL & j) != 9205357640488583168L) {
            return "Offset(" + FloatFormat.toRoundedString(Float.intBitsToFloat((int) (j >> 32))) + ", "
                    + FloatFormat.toRoundedString(Float.intBitsToFloat((int) (j & 4294967295L))) + ')';
        }
        return "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PackedOffset) {
            long other = ((PackedOffset) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same long that equals compares, so equal offsets always hash alike.
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return format(this.packedValue);
    }
}
