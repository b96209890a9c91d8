/*
 * Measures the length of a curve between two points and builds a table that maps evenly spaced
 * length fractions back to angle fractions along a quarter ellipse. The constructor writes its
 * cumulative lengths into the static NumberUtils.LOOKUP_TABLE, so that array is shared state and
 * every curved construction overwrites it.
 */
package unnamed;

import java.util.Arrays;

public final class CurveUtils {

    public static final class ArcLengthTable {
        public final float invWidth;
        public final float totalLength;

        public ArcLengthTable(int i, float f, float f2, float f3, float f4, float f5, float f6) {
            boolean z;
            float f7 = f5 - f3;
            float f8 = f6 - f4;
            // When f2 equals f this gives Infinity rather than an exception, because it is float
            // division.
            this.invWidth = 1.0f / (f2 - f);
            float[] fArr = new float[101];
            if (i == 3) {
                z = true;
            } else {
                z = false;
            }
            // Mode 3, or an x or y delta under 0.001, is treated as a straight segment whose
            // length is the plain hypotenuse.
            if (z || Math.abs(f7) < 0.001f || Math.abs(f8) < 0.001f) {
                this.totalLength = (float) Math.hypot(f8, f7);
                return;
            }
            float f9 = f4 - f6;
            float[] fArr2 = NumberUtils.LOOKUP_TABLE;
            float f10 = 0.0f;
            float f11 = 0.0f;
            float prevCos = f9;
            int i2 = 1;
            // sum the lengths of 90 chord segments along the quarter arc
            while (true) {
                // The angle is i2 degrees, so the loop steps one degree at a time from 1 to 90.
                double d = (float) Math.toRadians((i2 * 90.0d) / 90.0d);
                float sin = ((float) Math.sin(d)) * f7;
                float cos = ((float) Math.cos(d)) * f9;
                f11 += (float) Math.hypot(sin - f10, cos - prevCos);
                fArr2[i2] = f11;
                if (i2 != 90) {
                    i2++;
                    prevCos = cos;
                    f10 = sin;
                } else {
                    this.totalLength = f11;
                    for (int i3 = 1; i3 <= 90; i3++) {
                        fArr2[i3] = fArr2[i3] / f11;
                    }
                    for (int i4 = 0; i4 < fArr.length; i4++) {
                        float f12 = i4 / 100.0f;
                        // Inverts the normalized table: a fraction between entries k and k+1
                        // returns -(k+2), so i6 is k and the result interpolates linearly between
                        // angle steps k and k+1.
                        int binarySearch = Arrays.binarySearch(fArr2, 0, 91, f12);
                        if (binarySearch >= 0) {
                            fArr[i4] = binarySearch / 90.0f;
                        } else if (binarySearch == -1) {
                            fArr[i4] = 0.0f;
                        } else {
                            int i5 = -binarySearch;
                            int i6 = i5 - 2;
                            float f13 = fArr2[i6];
                            fArr[i4] = ((((f12 - f13) / (fArr2[i5 - 1] - f13)) + i6) / 90.0f) / 1.0f;
                        }
                    }
                    return;
                }
            }
        }
    }
}
