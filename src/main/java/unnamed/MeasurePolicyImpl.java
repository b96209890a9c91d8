/*
 * Stacking layout policy. Each child is measured with the incoming constraints, the layout takes
 * the largest child width and the largest child height, and PlaceChildrenLambda places each child
 * at offset (0, 0).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MeasurePolicyImpl implements IntrinsicMeasurePolicy {
   public static final MeasurePolicyImpl INSTANCE = new MeasurePolicyImpl();

   @Override
   public final SessionCallbacks measure(LayoutMeasureScope scope, List<? extends LayoutMeasurable> measurables, long constraints) {
      ArrayList placeables = new ArrayList<>(measurables.size());
      int size = measurables.size();
      int maxWidth = 0;
      int maxHeight = 0;
      // Width and height are maximised separately; for example, children of 100x20 and 40x60 give
      // a 100x60 layout.
      for (int i = 0; i < size; i++) {
         Placeable placeable = measurables.get(i).measure(constraints);
         maxWidth = Math.max(maxWidth, placeable.width);
         maxHeight = Math.max(maxHeight, placeable.height);
         placeables.add(placeable);
      }

      // With no children the layout takes the minimum size allowed.
      if (measurables.isEmpty()) {
         maxWidth = ConstraintsUtils.minWidth(constraints);
         maxHeight = ConstraintsUtils.minHeight(constraints);
      }

      PlaceChildrenLambda placeChildren = new PlaceChildrenLambda(placeables);
      // The empty map is passed as the layout's alignment lines.
      return scope.layout(maxWidth, maxHeight, EmptyMaps.EMPTY, placeChildren);
   }
}
