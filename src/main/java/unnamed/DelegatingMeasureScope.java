/*
 * Answers measure-scope queries by forwarding every density and unit conversion to a wrapped
 * density scope, while reporting its own fixed layout direction. Its layout method is the only one
 * with logic: it clamps the requested size, warns about sizes that do not fit in 24 bits and
 * packages the size, alignment lines and placement block into a LayoutResult. The rulers argument
 * is accepted but not stored in the result.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DelegatingMeasureScope implements MeasureScope, DensityScope {
   /**
    * Supplies density, font scale and all unit conversions; this class adds no scaling of its own.
    */
   public final DensityScope delegate;
   /**
    * Returned as is by getLayoutDirection instead of asking the delegate.
    */
   public final LayoutDirectionMode layoutDirection;


   public DelegatingMeasureScope(DensityScope delegate, LayoutDirectionMode layoutDirection) {
      this.delegate = delegate;
      this.layoutDirection = layoutDirection;
   }

   @Override
   public final float toDp(int value) {
      return this.delegate.toDp(value);
   }

   @Override
   public final float toDp(float value) {
      return this.delegate.toDp(value);
   }

   @Override
   public final float getFontScale() {
      return this.delegate.getFontScale();
   }

   @Override
   public final boolean isNonLinearFontScale() {
      return this.delegate.isNonLinearFontScale();
   }

   @Override
   public final long toSp(float value) {
      return this.delegate.toSp(value);
   }

   @Override
   public final long toSp(long value) {
      return this.delegate.toSp(value);
   }

   @Override
   public final float toPx(float value) {
      return this.delegate.toPx(value);
   }

   @Override
   public final float toDp(long value) {
      return this.delegate.toDp(value);
   }

   /**
    * Negative sizes are clamped to zero first, so a request of -5 x 10 becomes 0 x 10 before the
    * range check.
    */
   @Override
   public final SessionCallbacks layout(int width, int height, Map<AlignmentKey, Integer> alignmentLines, Function1<? super GridWriter, Unit> placementBlock, Function1<? super PlaceableNode.Scope, Unit> rulers) {
      if (width < 0) {
         width = 0;
      }

      if (height < 0) {
         height = 0;
      }

      // The mask keeps only the top 8 bits, so any dimension above 16777215 is flagged; for
      // example 16777216 has bit 24 set and logs the warning. The oversized value is still passed
      // to LayoutResult unchanged.
      if ((width & (int)-16777216) != 0 || (height & (int)-16777216) != 0) {
         MeasureErrors.logWarning(
                 "Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
      }

      return new LayoutResult(width, height, alignmentLines, placementBlock);
   }

   @Override
   public final int intToDp(float dp) {
      return this.delegate.intToDp(dp);
   }

   @Override
   public final float getDensity() {
      return this.delegate.getDensity();
   }

   @Override
   public final LayoutDirectionMode getLayoutDirection() {
      return this.layoutDirection;
   }

   @Override
   public final long toDpSize(long spSize) {
      return this.delegate.toDpSize(spSize);
   }

   @Override
   public final float spToPx(long value) {
      return this.delegate.spToPx(value);
   }

   @Override
   public final long dpToSp(float value) {
      return this.delegate.dpToSp(value);
   }
}
