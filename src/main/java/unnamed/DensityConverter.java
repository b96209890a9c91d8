/*
 * Unit conversions between pixels, dp and sp, built on the two abstract inputs getDensity and
 * getFontScale. Pixel and dp conversions scale linearly by density. Sp conversions use a linear
 * font-scale factor below 1.03 and a ScaleCurves lookup from 1.03 up, falling back to linear when
 * no curve is found. Packed sizes keep two floats in the high and low 32 bits of one long.
 */
package unnamed;

public interface DensityConverter {

    default float pxToDpInt(int i) {
        // Example: with density 2.0, 10 px gives 5.0 dp.
        return i / getDensity();
    }

    default float pxToDp(float f) {
        return f / getDensity();
    }

    default long dpToSp(float f) {
        float[] scales = ScaleCurves.scales;
        if (!(getFontScale() >= 1.03f)) {
            // The result is tagged with the same unit type that spToPx checks for as Sp.
            return TextUnitPacking.pack(f / getFontScale(), 4294967296L);
        }
        ScaleCurve curve = ScaleCurves.lookup(getFontScale());
        return TextUnitPacking.pack(curve != null ? curve.toSp(f) : f / getFontScale(), 4294967296L);
    }

    default long toDpSize(long j) {
        // The sentinel value is returned unchanged; any other value is split into its high 32 bits
        // (first float) and low 32 bits (second float), and each is converted from px to dp, e.g.
        // 100 and 50 at density 2.0 become 50 and 25.
        if (j != 9205357640488583168L) {
            return DpSizeFactory.create(pxToDp(Float.intBitsToFloat((int) (j >> 32))), pxToDp(Float.intBitsToFloat((int) (j & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    float getDensity();

    float getFontScale();

    default float dpToPx(float f) {
        return getDensity() * f;
    }

    default float spToPx(long j) {
        if (!Dimension.isSame(Pair2.getType(j), 4294967296L)) {
            // A non-Sp unit is only reported; the conversion still goes on with the stored value.
            ErrorReporter.report("Only Sp can convert to Px");
        }
        float[] scales = ScaleCurves.scales;
        if (!(getFontScale() >= 1.03f)) {
            return Pair2.getValue(j) * getFontScale();
        }
        ScaleCurve curve = ScaleCurves.lookup(getFontScale());
        return curve == null ? Pair2.getValue(j) * getFontScale() : curve.toDp(Pair2.getValue(j));
    }

    default int roundDpToPx(float f) {
        float dpToPx = dpToPx(f);
        // Positive or negative infinity maps to Integer.MAX_VALUE instead of being rounded.
        return Float.isInfinite(dpToPx) ? Integer.MAX_VALUE : Math.round(dpToPx);
    }

    default long dpSizeToPx(long j) {
        if (j != 9205357640488583168L) {
            float width = dpToPx(DpSizes.getWidth(j));
            float height = dpToPx(DpSizes.getHeight(j));
            return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
        }
        return 9205357640488583168L;
    }

    default float spToDp(long j) {
        if (!Dimension.isSame(Pair2.getType(j), 4294967296L)) {
            ErrorReporter.report("Only Sp can convert to Px");
        }
        return dpToPx(spToPx(j));
    }

    default long pxToSp(float f) {
        return dpToSp(pxToDp(f));
    }
}
