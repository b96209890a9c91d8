package unnamed;

/**
 * Packs a Vector2 into a PackedOffset from the raw bits of x and y. Masking y stops its sign
 * extension from overwriting x.
 */
public final class VelocityToPackedConverter implements Lambda1 {
    @Override
    public final Object invoke(Object convertedValue) {
        Vector2 vector = (Vector2) convertedValue;
        float x = vector.x;
        float y = vector.y;
        long offset3 = Float.floatToRawIntBits(x);
        // x in the high 32 bits, y in the low 32 bits
        long packed = Float.floatToRawIntBits(y) & 0xFFFFFFFFL | offset3 << 32;
        return new PackedOffset(packed);
    }
}
