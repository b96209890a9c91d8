/*
 * Wraps a measurable so that measuring yields a fixed-size placeable sized from its intrinsic
 * measurements instead of a real layout pass. The intrinsic query methods pass straight through to
 * the wrapped measurable. `measure` uses the two enum settings to pick the min or max intrinsic
 * width or height. It pairs that size with the constraints' maximum on the other axis.
 */
package unnamed;

public final class IntrinsicSizeMeasurePolicy implements Measurable {
   public final IntrinsicMeasurable measurable;
   public final IntrinsicMinMax dimension;
   public final IntrinsicOrientation orientation;

   public IntrinsicSizeMeasurePolicy(IntrinsicMeasurable measurable, IntrinsicMinMax dimension, IntrinsicOrientation orientation) {
      this.measurable = measurable;
      this.dimension = dimension;
      this.orientation = orientation;
   }

   @Override
   public final int minIntrinsicWidth(int height) {
      return this.measurable.minIntrinsicWidth(height);
   }

   @Override
   public final int maxIntrinsicWidth(int height) {
      return this.measurable.maxIntrinsicWidth(height);
   }

   @Override
   public final int minIntrinsicHeight(int width) {
      return this.measurable.minIntrinsicHeight(width);
   }

   @Override
   public final int maxIntrinsicHeight(int width) {
      return this.measurable.maxIntrinsicHeight(width);
   }

   @Override
   public final Object getParentData() {
      return this.measurable.getParentData();
   }

   @Override
   public final Placeable measure(long constraints) {
      int size;
      int otherSize;
      // Width case: the intrinsic width is asked for at the constraints' max height. The height is
      // that max height when it is bounded, otherwise 32767.
      if (this.orientation == IntrinsicOrientation.Width) {
         if (this.dimension == IntrinsicMinMax.Max) {
            size = this.measurable.maxIntrinsicWidth(PackedConstraints.getMaxHeight(constraints));
         } else {
            size = this.measurable.minIntrinsicWidth(PackedConstraints.getMaxHeight(constraints));
         }

         if (PackedConstraints.hasBoundedHeight(constraints)) {
            otherSize = PackedConstraints.getMaxHeight(constraints);
         } else {
            // With maxIntrinsicWidth 120 and unbounded height, the result is a 120 by 32767
            // placeable.
            otherSize = 32767;
         }

         // Arguments are width then height, so the intrinsic size goes first here.
         return new FixedSizePlaceable(size, otherSize);
      } else {
         // Height case mirrors the width case: the intrinsic height is measured at the max width.
         if (this.dimension == IntrinsicMinMax.Max) {
            size = this.measurable.maxIntrinsicHeight(PackedConstraints.getMaxWidth(constraints));
         } else {
            size = this.measurable.minIntrinsicHeight(PackedConstraints.getMaxWidth(constraints));
         }

         if (PackedConstraints.hasBoundedWidth(constraints)) {
            otherSize = PackedConstraints.getMaxWidth(constraints);
         } else {
            otherSize = 32767;
         }

         // The order is swapped compared with the width branch: the bounded or 32767 width goes
         // first and the computed height second.
         return new FixedSizePlaceable(otherSize, size);
      }
   }
}
