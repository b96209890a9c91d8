/*
 * Holds an immutable rectangle given by its four edges plus one packed radius per corner, with
 * value equality, hashing and a readable text form. Each corner long carries two floats: the high
 * 32 bits are the x radius and the low 32 bits the y radius, as toString unpacks them.
 */
package unnamed;

public final class RoundRect {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
   /**
    * Packed corner radius; radius >> 32 gives the x float bits and radius & 4294967295L gives the
    * y float bits.
    */
   public final long topLeft;
   public final long topRight;
   public final long bottomRight;
   public final long bottomLeft;

   static {
      RoundRectFactory.create(0L, 0.0F, 0.0F, 0.0F, 0.0F);
   }


   public RoundRect(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomRight = bottomRight;
      this.bottomLeft = bottomLeft;
   }

   /**
    * Height is bottom minus top, so it is negative if the edges are given in reverse.
    */
   public final float getHeight() {
      return this.bottom - this.top;
   }

   public final float getWidth() {
      return this.right - this.left;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof RoundRect) {
            RoundRect rect = (RoundRect) other;
            // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
            if (Float.compare(this.left, rect.left) == 0 && Float.compare(this.top, rect.top) == 0
                    && Float.compare(this.right, rect.right) == 0 && Float.compare(this.bottom, rect.bottom) == 0
                    && MathUtils2.areEqual(this.topLeft, rect.topLeft) && MathUtils2.areEqual(this.topRight, rect.topRight)
                    && MathUtils2.areEqual(this.bottomRight, rect.bottomRight)
                    && MathUtils2.areEqual(this.bottomLeft, rect.bottomLeft)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Each edge is folded in with multiplier 31 in the order left, top, right, bottom, then the
      // four corners in the same order as equals compares them.
      int result = FloatHashes.combine(FloatHashes.combine(FloatHashes.combine(Float.hashCode(this.left) * 31, 31, this.top), 31, this.right), 31, this.bottom);
      result = HashCombiner.combineLong(this.topLeft, result, 31);
      result = HashCombiner.combineLong(this.topRight, result, 31);
      result = HashCombiner.combineLong(this.bottomRight, result, 31);
      return result + Long.hashCode(this.bottomLeft);
   }

   @Override
   public final String toString() {
      String rect = KeyMetaState.formatFloat(this.left) + ", " + KeyMetaState.formatFloat(this.top) + ", " + KeyMetaState.formatFloat(this.right) + ", " + KeyMetaState.formatFloat(this.bottom);
      // The short form applies only when all four corners hold the same packed value.
      if (MathUtils2.areEqual(this.topLeft, this.topRight)) {
         long topRightRadius = this.topRight;
         long bottomRightRadius = this.bottomRight;
         if (MathUtils2.areEqual(topRightRadius, bottomRightRadius) && MathUtils2.areEqual(bottomRightRadius, this.bottomLeft)) {
            long radius = this.topLeft;
            // Equal x and y radii print as one radius; otherwise x and y are printed apart, so x =
            // y = 4 gives radius=4 while x = 4, y = 2 gives x=4, y=2.
            return Float.intBitsToFloat((int) (radius >> 32)) == Float.intBitsToFloat((int) (radius & 4294967295L)) ?
                    StringBuilderFactory.begin("RoundRect(rect=", rect, ", radius=")
                            .append(KeyMetaState.formatFloat(Float.intBitsToFloat((int) (radius >> 32)))).append(')').toString() :
                    StringBuilderFactory.begin("RoundRect(rect=", rect, ", x=")
                            .append(KeyMetaState.formatFloat(Float.intBitsToFloat((int) (radius >> 32)))).append(", y=")
                            .append(KeyMetaState.formatFloat(Float.intBitsToFloat((int) (radius & 4294967295L)))).append(')').toString();
         }
      }

      // Corners differ, so each is printed separately.
      return StringBuilderFactory.begin("RoundRect(rect=", rect, ", topLeft=")
              .append(MathUtils2.formatCorner(this.topLeft)).append(", topRight=")
              .append(MathUtils2.formatCorner(this.topRight)).append(", bottomRight=")
              .append(MathUtils2.formatCorner(this.bottomRight)).append(", bottomLeft=")
              .append(MathUtils2.formatCorner(this.bottomLeft)).append(')').toString();
   }

}
