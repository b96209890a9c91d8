/*
 * Keeps three colour components inside the fixed range -2 to 2. The vector, array and single-value
 * methods clamp with coerceIn. The bound queries report those same limits whatever index is asked,
 * and both packing methods clamp their inputs before building a long.
 */
package unnamed;

public final class ClampFloatMapper extends ColorSpaceBase {
   @Override
   public final float[] clampVector(float[] v) {
      // Clamps the given array in place and returns that same array, so the caller's input is
      // changed; for example, 3.5 becomes 2.0 and -7.0 becomes -2.0.
      v[0] = coerceIn(v[0], -2.0f, 2.0f);
      v[1] = coerceIn(v[1], -2.0f, 2.0f);
      v[2] = coerceIn(v[2], -2.0f, 2.0f);
      return v;
   }

   @Override
   public final float upperBound(int index) {
      return 2.0f;
   }

   @Override
   public final float lowerBound(int index) {
      return -2.0f;
   }

   @Override
   public final float[] clampValues(float[] values) {
      values[0] = coerceIn(values[0], -2.0f, 2.0f);
      values[1] = coerceIn(values[1], -2.0f, 2.0f);
      values[2] = coerceIn(values[2], -2.0f, 2.0f);
      return values;
   }

   @Override
   public final float clampZ(float v0, float v1, float v2) {
      // Only the third component is clamped and returned; v0 and v1 play no part in the result.
      return coerceIn(v2, -2.0f, 2.0f);
   }

   @Override
   public final long clampAndPack(float v0, float v1, float v2, float alpha, ColorSpaceBase colorSpace) {
      v0 = coerceIn(v0, -2.0f, 2.0f);
      v1 = coerceIn(v1, -2.0f, 2.0f);
      v2 = coerceIn(v2, -2.0f, 2.0f);
      return ColorUtils.packColor(v0, v1, v2, alpha, colorSpace);
   }

   @Override
   public final long packClamped(float v0, float v1, float v2) {
      v0 = coerceIn(v0, -2.0f, 2.0f);
      v1 = coerceIn(v1, -2.0f, 2.0f);
      // Only v0 and v1 are packed, and v2 is not used. Raw bits keep any NaN bit pattern exactly
      // as it is.
      int hi = Float.floatToRawIntBits(v0);
      int lo = Float.floatToRawIntBits(v1);
      // v0's bits fill the high 32 bits. Masking lo stops a value with the sign bit set, such as
      // -1.0f, from sign-extending over them.
      return (long)hi << 32 | (long)lo & 4294967295L;
   }

   public ClampFloatMapper(long id, int model, String name) {
      super(id, model, name);
   }

   // Limits a value to [min, max]; NaN passes through unchanged.
   private static float coerceIn(float value, float min, float max) {
      if (value < min) {
         value = min;
      }
      return value > max ? max : value;
   }
}
