/*
 * Layout modifier whose intrinsic size queries read intrinsicMeasureResult once the node's
 * lookahead delegate reports it is measured. Before that, they forward to the wrapped measurable
 * with the same argument. measure passes constraints straight to the child.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public interface IntrinsicSizeMeasurable extends LayoutNodeModifier {
   /**
    * Width queries read getCount and height queries read getLimit from the result. The incoming
    * size argument is used only on the forwarding path.
    */
   default int minIntrinsicWidth(IntrinsicScope min, MeasurableIntrinsics max, int minimum) {
      NodeCoordinator coordinator = this.getNode().k;
      LookaheadDelegate lookahead = coordinator.v1();
      if (lookahead.isMeasured()) {
         ConstraintsFactory.create(minimum, 0, 13);
         min.getLayoutDirection();
         return this.intrinsicMeasureResult().getCount();
      } else {
         return max.minIntrinsicWidth(minimum);
      }
   }

   @Override
   default SessionCallbacks measure(LayoutMeasureScope scope, LayoutMeasurable measurable, long constraints) {
      Placeable placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      PlacementAction placement = new PlacementAction(placeable);
      return scope.layout(width, height, AnimationDefaults.INSTANCE, placement);
   }

   /**
    * Source of the sizes that the four intrinsic methods return while the lookahead is measured.
    */
   SessionCallbacks intrinsicMeasureResult();

   default int maxIntrinsicHeight(IntrinsicScope scope, MeasurableIntrinsics max, int width) {
      NodeCoordinator coordinator = this.getNode().k;
      LookaheadDelegate lookahead = coordinator.v1();
      if (lookahead.isMeasured()) {
         ConstraintsFactory.create(0, width, 7);
         scope.getLayoutDirection();
         return this.intrinsicMeasureResult().getLimit();
      } else {
         return max.maxIntrinsicHeight(width);
      }
   }

   default int maxIntrinsicWidth(IntrinsicScope scope, MeasurableIntrinsics max, int height) {
      NodeCoordinator coordinator = this.getNode().k;
      LookaheadDelegate lookahead = coordinator.v1();
      if (lookahead.isMeasured()) {
         ConstraintsFactory.create(height, 0, 13);
         scope.getLayoutDirection();
         return this.intrinsicMeasureResult().getCount();
      } else {
         return max.maxIntrinsicWidth(height);
      }
   }

   default int minIntrinsicHeight(IntrinsicScope min, MeasurableIntrinsics max, int minimum) {
      NodeCoordinator coordinator = this.getNode().k;
      LookaheadDelegate lookahead = coordinator.v1();
      if (lookahead.isMeasured()) {
         ConstraintsFactory.create(0, minimum, 7);
         min.getLayoutDirection();
         return this.intrinsicMeasureResult().getLimit();
      } else {
         return max.minIntrinsicHeight(minimum);
      }
   }

   boolean needsLayoutMeasure();
}
