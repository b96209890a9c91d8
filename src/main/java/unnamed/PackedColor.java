/*
 * Wraps a 64-bit packed color and provides static helpers that decode it. The low 6 bits index
 * ColorSpaces.byIndex. Index 0 stores alpha, red, green and blue as 8-bit fields in the top 32
 * bits. Other spaces store red, green and blue as 16-bit half floats at bits 48, 32 and 16, and
 * alpha as a 10-bit field at bit 6. The getters decode whichever layout the index selects,
 * applyConversion converts between spaces through a cached transform, and withAlpha rebuilds a
 * color from the decoded parts.
 */
package unnamed;

@ValueClass
public final class PackedColor {
    public static final int Zero;
    public static final long Black;
    public static final long White;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;
    public final long packedValue;
    
    static {
        Zero = 0;
        Black = ColorUtils.fromLong(4278190080L);
        ColorUtils.fromLong(4282664004L);
        ColorUtils.fromLong(4287137928L);
        ColorUtils.fromLong(4291611852L);
        White = ColorUtils.fromLong(4294967295L);
        Red = ColorUtils.fromLong(4294901760L);
        ColorUtils.fromLong(4278255360L);
        Blue = ColorUtils.fromLong(4278190335L);
        ColorUtils.fromLong(4294967040L);
        ColorUtils.fromLong(4278255615L);
        ColorUtils.fromLong(4294902015L);
        Transparent = ColorUtils.fromInt(0);
        Unspecified = ColorUtils.fromComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.unspecified);
    }
    
    public PackedColor(final long packedValue) {
        this.packedValue = packedValue;
    }
    
    /**
     * Converts n from its own color space to colorSpaceBase. When both indices are non-negative,
     * the transform is cached under index | index2 << 6, so each source and target pair is created
     * once. Example: source 0 and target 3 give key 0 | 192 = 192.
     */
    public static final long applyConversion(final long n, final ColorSpaceBase colorSpaceBase) {
        final ColorSpaceBase colorSpace = getColorSpace(n);
        final int index = colorSpace.index;
        final int index2 = colorSpaceBase.index;
        ColorTransform colorTransform;
        // An OR of two ints is negative exactly when either one is negative, so any negative index
        // bypasses the cache and creates a new transform on every call.
        if ((index | index2) < 0) {
            colorTransform = ColorMath.createTransform(colorSpace, colorSpaceBase);
        }
        else {
            final IntObjectCache cache = TransformCaches.cache;
            // both color space indices packed into one cache key
            final int key = index | index2 << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = ColorMath.createTransform(colorSpace, colorSpaceBase);
                cache.put(key, cached);
            }
            colorTransform = (ColorTransform) cached;
        }
        return colorTransform.transform(n);
    }
    
    /**
     * Alpha comes first in the arguments. The result keeps the red, green, blue and color space
     * decoded from n2 and takes n as its alpha.
     */
    public static long withAlpha(final float n, final long n2) {
        return ColorUtils.fromComponents(getRed(n2), getGreen(n2), getBlue(n2), n, getColorSpace(n2));
    }
    
    /**
     * Compares raw packed longs, so the same color encoded in two color spaces counts as
     * different.
     */
    public static final boolean isSame(final long n, final long n2) {
        return n == n2;
    }
    
    /**
     * Index 0 keeps alpha in the top 8 bits, scaled by 255. Other spaces keep it in 10 bits
     * starting at bit 6, scaled by 1023. Example: a top byte of 0x80 gives 128/255 ≈ 0.502, and a
     * 10-bit value of 1023 gives 1.0.
     */
    public static final float getAlpha(final long packedColor) {
        final float n;
        final float n2;
        if ((packedColor & 0x3FL) == 0x0L) {
            n = (float) ColorBits.toUnsignedDouble(packedColor >>> 56 & 0xFFL);
            n2 = 255.0f;
        }
        else {
            n = (float) ColorBits.toUnsignedDouble(packedColor >>> 6 & 0x3FFL);
            n2 = 1023.0f;
        }
        return n / n2;
    }
    
    /**
     * Index 0 reads bits 32 to 39 divided by 255. Other spaces read a half float from bits 16 to
     * 31 and widen it to a float.
     */
    public static final float getBlue(final long n) {
        float n2 = 0.0f;
        Label_0134: {
            if ((n & 0x3FL) == 0x0L) {
                n2 = (float) ColorBits.toUnsignedDouble(n >>> 32 & 0xFFL) / 255.0f;
            }
            else {
                // other color spaces store the channel as a half float
                final short n3 = (short)(n >>> 16 & 0xFFFFL);
                // Splits the half float into sign (bit 15), a 5-bit exponent and a 10-bit
                // mantissa.
                final int n4 = 0x8000 & n3;
                final int n5 = (0xFFFF & n3) >>> 10 & 0x1F;
                final int n6 = n3 & 0x3FF;
                int n7;
                int n8;
                // An exponent of 0 with a nonzero mantissa is a subnormal half. Its value comes
                // from adding the mantissa to a fixed float bit pattern and subtracting
                // HalfFloat.denormalOffset, with the sign applied afterwards. Exponent and
                // mantissa both 0 give a signed zero.
                if (n5 == 0) {
                    if (n6 != 0) {
                        float intBitsToFloat;
                        if (n4 == 0) {
                            intBitsToFloat = Float.intBitsToFloat(n6 + 1056964608) - HalfFloat.denormalOffset;
                        }
                        else {
                            intBitsToFloat = -(Float.intBitsToFloat(n6 + 1056964608) - HalfFloat.denormalOffset);
                        }
                        n2 = intBitsToFloat;
                        break Label_0134;
                    }
                    n7 = 0;
                    n8 = 0;
                }
                else {
                    // Normal halves rebias the exponent by 112 (127 - 15) and shift the mantissa
                    // from 10 to 23 bits. Example: half 0x3C00 has exponent 15, which becomes 127,
                    // and mantissa 0, giving float 1.0. Exponent 31 maps to 255, and a nonzero
                    // mantissa there also sets bit 0x400000.
                    n7 = n5 + 112;
                    n8 = n6 << 13;
                    if (n5 == 31) {
                        n7 = 255;
                        if (n8 != 0) {
                            n8 |= 0x400000;
                        }
                    }
                }
                // Shifting by 16 moves the sign from bit 15 to bit 31.
                n2 = Float.intBitsToFloat(n4 << 16 | n7 << 23 | n8);
            }
        }
        return n2;
    }
    
    /**
     * The 6-bit mask allows indices 0 to 63 into byIndex.
     */
    public static final ColorSpaceBase getColorSpace(final long n) {
        final float[] primaries = ColorSpaces.primaries;
        return ColorSpaces.byIndex[(int)(n & 0x3FL)];
    }
    
    /**
     * Decodes the same way as getBlue, but index 0 reads bits 40 to 47 and other spaces read the
     * half float in bits 32 to 47.
     */
    public static final float getGreen(final long n) {
        float n2 = 0.0f;
        Label_0135: {
            if ((n & 0x3FL) == 0x0L) {
                n2 = (float) ColorBits.toUnsignedDouble(n >>> 40 & 0xFFL) / 255.0f;
            }
            else {
                // other color spaces store the channel as a half float
                final short n3 = (short)(n >>> 32 & 0xFFFFL);
                final int n4 = 0x8000 & n3;
                final int n5 = (0xFFFF & n3) >>> 10 & 0x1F;
                final int n6 = n3 & 0x3FF;
                int n7;
                int n8;
                if (n5 == 0) {
                    if (n6 != 0) {
                        float intBitsToFloat;
                        if (n4 == 0) {
                            intBitsToFloat = Float.intBitsToFloat(n6 + 1056964608) - HalfFloat.denormalOffset;
                        }
                        else {
                            intBitsToFloat = -(Float.intBitsToFloat(n6 + 1056964608) - HalfFloat.denormalOffset);
                        }
                        n2 = intBitsToFloat;
                        break Label_0135;
                    }
                    n7 = 0;
                    n8 = 0;
                }
                else {
                    n7 = n5 + 112;
                    n8 = n6 << 13;
                    if (n5 == 31) {
                        n7 = 255;
                        if (n8 != 0) {
                            n8 |= 0x400000;
                        }
                    }
                }
                n2 = Float.intBitsToFloat(n4 << 16 | n7 << 23 | n8);
            }
        }
        return n2;
    }
    
    /**
     * Decodes the same way as getBlue, but index 0 reads bits 48 to 55 and other spaces read the
     * half float in bits 48 to 63.
     */
    public static final float getRed(final long n) {
        float n2 = 0.0f;
        Label_0129: {
            if ((n & 0x3FL) == 0x0L) {
                n2 = (float) ColorBits.toUnsignedDouble(n >>> 48 & 0xFFL) / 255.0f;
            }
            else {
                // other color spaces store the channel as a half float
                final short n3 = (short)(n >>> 48 & 0xFFFFL);
                final int n4 = 0x8000 & n3;
                final int n5 = (0xFFFF & n3) >>> 10 & 0x1F;
                final int n6 = n3 & 0x3FF;
                int n7;
                int n8;
                if (n5 == 0) {
                    if (n6 != 0) {
                        float intBitsToFloat;
                        if (n4 == 0) {
                            intBitsToFloat = Float.intBitsToFloat(n6 + 1056964608) - HalfFloat.denormalOffset;
                        }
                        else {
                            intBitsToFloat = -(Float.intBitsToFloat(n6 + 1056964608) - HalfFloat.denormalOffset);
                        }
                        n2 = intBitsToFloat;
                        break Label_0129;
                    }
                    n7 = 0;
                    n8 = 0;
                }
                else {
                    n7 = n5 + 112;
                    n8 = n6 << 13;
                    if (n5 == 31) {
                        n7 = 255;
                        if (n8 != 0) {
                            n8 |= 0x400000;
                        }
                    }
                }
                n2 = Float.intBitsToFloat(n4 << 16 | n7 << 23 | n8);
            }
        }
        return n2;
    }
    
    /**
     * Lists the four decoded float components, then the color space name and a closing
     * parenthesis.
     */
    public static String describe(final long n) {
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("Color(").append(getRed(n)).append(", ").append(getGreen(n)).append(", ").append(getBlue(n))
                .append(", ").append(getAlpha(n)).append(", "), getColorSpace(n).name, ')');
    }
    
    /**
     * Equal only to another PackedColor with the same packed long, so hashCode uses that long as
     * well.
     */
    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof PackedColor;
        boolean packedValue = false;
        if (b) {
            if (this.packedValue == ((PackedColor)o).packedValue) {
                packedValue = true;
            }
        }
        return packedValue;
    }
    
    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }
    
    @Override
    public final String toString() {
        return describe(this.packedValue);
    }
}
