/*
 * Colour space whose encode path applies rgbToXyzMatrix, a per-component cube root, then
 * lmsMatrix, and whose decode path clamps, applies lmsInverse, cubes, then applies
 * rgbToXyzInverse. Component 0 ranges over [0, 1] and components 1 and 2 over [-0.5, 0.5].
 * toXyzPacked and getLinearY repeat the decode steps on scalars, and transformToRgb repeats the
 * encode steps. All four matrices are computed once when the class loads.
 */
package unnamed;

public final class SrgbColorSpace extends ColorSpaceBase {
    /**
     * Product of the fixed 3x3 and the adaptation matrix that ChromaticAdaptation.standard gives
     * for the two triples; static fields initialise in textual order, so it must stay above
     * rgbToXyzInverse.
     */
    public static final float[] rgbToXyzMatrix = ColorMatrixUtils.multiply(new float[]{0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f}, ColorMatrixUtils.chromaticAdaptation(ChromaticAdaptation.standard.matrix, new float[]{0.964212f, 1.0f, 0.8251883f}, new float[]{0.95042855f, 1.0f, 1.0889004f}));
    /**
     * Applied after the cube root in both encode paths.
     */
    public static final float[] lmsMatrix = new float[]{0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f};
    /**
     * Inverses used by every decode path, precomputed so the scalar methods only read array
     * entries.
     */
    public static final float[] rgbToXyzInverse = ColorMatrixUtils.invert(rgbToXyzMatrix);
    public static final float[] lmsInverse = ColorMatrixUtils.invert(lmsMatrix);

    public SrgbColorSpace(long id, int components, String name) {
        super(id, components, name);
    }

    @Override
    public final float[] encodeRgb(float[] arr) {
        // Works in place: the caller's array is overwritten and returned.
        ColorMatrixUtils.transformVector(rgbToXyzMatrix, arr);
        arr[0] = FastMath.cbrt(arr[0]);
        arr[1] = FastMath.cbrt(arr[1]);
        arr[2] = FastMath.cbrt(arr[2]);
        ColorMatrixUtils.transformVector(lmsMatrix, arr);
        return arr;
    }

    @Override
    public final float getMaxValue(int index) {
        if (index == 0) {
            return 1.0f;
        }
        return 0.5f;
    }

    @Override
    public final float getMinValue(int index) {
        if (index == 0) {
            return 0.0f;
        }
        return -0.5f;
    }

    @Override
    public final long toXyzPacked(float x, float y, float z) {
        float clampedX = x < 0.0f ? 0.0f : x > 1.0f ? 1.0f : x;
        float clampedY = y < -0.5f ? -0.5f : y > 0.5f ? 0.5f : y;
        float clampedZ = z < -0.5f ? -0.5f : z > 0.5f ? 0.5f : z;

        float[] inv = lmsInverse;
        // The inlined products read the 3x3 arrays column-major: result row r uses indices r, r+3
        // and r+6.
        float l = clampedX * inv[0] + clampedY * inv[3] + clampedZ * inv[6];
        float m = clampedX * inv[1] + clampedY * inv[4] + clampedZ * inv[7];
        float s = clampedX * inv[2] + clampedY * inv[5] + clampedZ * inv[8];

        // Cubing undoes the cube root taken on the encode side.
        float lll = l * l * l;
        float mmm = m * m * m;
        float sss = s * s * s;

        float[] m2 = rgbToXyzInverse;
        float xResult = m2[0] * lll + m2[3] * mmm + m2[6] * sss;
        float yResult = m2[1] * lll + m2[4] * mmm + m2[7] * sss;

        // Packs the raw bits of both floats, x in the high half; the mask stops a negative y bit
        // pattern from sign-extending over the x half.
        long hi = (long) Float.floatToRawIntBits(xResult) << 32;
        long lo = Float.floatToRawIntBits(yResult) & 0xFFFFFFFFL;
        return hi | lo;
    }

    @Override
    public final float[] decodeRgb(float[] arr) {
        float val0 = arr[0] < 0.0f ? 0.0f : arr[0] > 1.0f ? 1.0f : arr[0];
        arr[0] = val0;
        float val1 = arr[1] < -0.5f ? -0.5f : arr[1] > 0.5f ? 0.5f : arr[1];
        arr[1] = val1;
        float val2 = arr[2] < -0.5f ? -0.5f : arr[2] > 0.5f ? 0.5f : arr[2];
        arr[2] = val2;
        ColorMatrixUtils.transformVector(lmsInverse, arr);
        // Cubes each component in place: a *= a * a.
        arr[0] *= arr[0] * arr[0];
        arr[1] *= arr[1] * arr[1];
        arr[2] *= arr[2] * arr[2];
        ColorMatrixUtils.transformVector(rgbToXyzInverse, arr);
        return arr;
    }

    @Override
    public final float getLinearY(float x, float y, float z) {
        float clampedX = x < 0.0f ? 0.0f : x > 1.0f ? 1.0f : x;
        float clampedY = y < -0.5f ? -0.5f : y > 0.5f ? 0.5f : y;
        float clampedZ = z < -0.5f ? -0.5f : z > 0.5f ? 0.5f : z;

        float[] inv = lmsInverse;
        float l = clampedX * inv[0] + clampedY * inv[3] + clampedZ * inv[6];
        float m = clampedX * inv[1] + clampedY * inv[4] + clampedZ * inv[7];
        float s = clampedX * inv[2] + clampedY * inv[5] + clampedZ * inv[8];

        float lll = l * l * l;
        float mmm = m * m * m;
        float sss = s * s * s;

        float[] m2 = rgbToXyzInverse;
        // Only the third row of the final matrix step is computed, giving the third decoded
        // component without building an array.
        return m2[2] * lll + m2[5] * mmm + m2[8] * sss;
    }

    @Override
    public final long transformToRgb(float x, float y, float z, float a, ColorSpaceBase cs) {
        float[] xyz = rgbToXyzMatrix;
        float r = xyz[0] * x + xyz[3] * y + xyz[6] * z;
        float g = xyz[1] * x + xyz[4] * y + xyz[7] * z;
        float b = xyz[2] * x + xyz[5] * y + xyz[8] * z;

        float encR = FastMath.cbrt(r);
        float encG = FastMath.cbrt(g);
        float encB = FastMath.cbrt(b);

        float[] lms = lmsMatrix;
        float l = encR * lms[0] + encG * lms[3] + encB * lms[6];
        float m = encR * lms[1] + encG * lms[4] + encB * lms[7];
        float s = encR * lms[2] + encG * lms[5] + encB * lms[8];

        return ColorUtils.fromComponents(l, m, s, a, cs);
    }
}
