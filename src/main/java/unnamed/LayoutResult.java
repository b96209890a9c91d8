/*
 * Holds the outcome of one layout call: the final width and height, the alignment line values and
 * the block that places children. Each getter returns one stored field without changes.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutResult implements SessionCallbacks {
   public final int width;
   public final int height;
   public final Map<AlignmentKey, Integer> alignmentLines;
   public final Function1<GridWriter, Unit> placementBlock;

   public LayoutResult(int width, int height, Map<AlignmentKey, Integer> alignmentLines, Function1<? super GridWriter, Unit> placementBlock) {
      this.width = width;
      this.height = height;
      this.alignmentLines = alignmentLines;
      this.placementBlock = (Function1<GridWriter, Unit>) placementBlock;
   }

   /**
    * Reports the height under this name; getLimit reports the width.
    */
   @Override
   public final int getCount() {
      return this.height;
   }

   @Override
   public final int getLimit() {
      return this.width;
   }

   /**
    * Holds no resources to release, so there is nothing to reset.
    */
   @Override
   public final void reset() {
   }

   @Override
   public final Map<AlignmentKey, Integer> getCounts() {
      return this.alignmentLines;
   }

   @Override
   public final Function1<GridWriter, Unit> createCallback() {
      return this.placementBlock;
   }
}
