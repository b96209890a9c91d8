/*
 * Derives all four intrinsic sizes from the one measure method that implementers supply. Each
 * default wraps every child in an IntrinsicSizeMeasurePolicy tagged Min or Max and Width or
 * Height, measures the wrapped list in a DelegatingMeasureScope that keeps the caller's layout
 * direction, and reads one dimension of the result. Height queries feed the given width into the
 * constraints and return getCount(); width queries feed the given height and return getLimit(). An
 * empty child list is measured as an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
   default int maxIntrinsicHeight(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> measurables, int width) {
      // Capacity equals the child count so the wrapping loop never grows the list.
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();

      // The indexed loop keeps child order, so the wrappers reach measure in input order.
      for(int index = 0; index < size; ++index) {
         IntrinsicMeasurable measurable = measurables.get(index);
         wrapped.add(new IntrinsicSizeMeasurePolicy(measurable, IntrinsicMinMax.Max, IntrinsicOrientation.Height));
      }

      // The given width goes into the constraints and getCount() of the result is returned as the
      // height.
      return this.measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), wrapped, ConstraintHelper.createConstraints(width, 0, 13)).getCount();
   }

   default int maxIntrinsicWidth(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> measurables, int height) {
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();

      for(int index = 0; index < size; ++index) {
         IntrinsicMeasurable measurable = measurables.get(index);
         wrapped.add(new IntrinsicSizeMeasurePolicy(measurable, IntrinsicMinMax.Max, IntrinsicOrientation.Width));
      }

      // Here the height is fixed and getLimit() of the result is returned as the width.
      return this.measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), wrapped, ConstraintHelper.createConstraints(0, height, 7)).getLimit();
   }

   default int minIntrinsicHeight(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> measurables, int width) {
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();

      for(int index = 0; index < size; ++index) {
         IntrinsicMeasurable measurable = measurables.get(index);
         wrapped.add(new IntrinsicSizeMeasurePolicy(measurable, IntrinsicMinMax.Min, IntrinsicOrientation.Height));
      }

      return this.measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), wrapped, ConstraintHelper.createConstraints(width, 0, 13)).getCount();
   }

   default int minIntrinsicWidth(IntrinsicMeasureScope scope, List<? extends IntrinsicMeasurable> measurables, int height) {
      ArrayList wrapped = new ArrayList<>(measurables.size());
      int size = measurables.size();

      for(int index = 0; index < size; ++index) {
         IntrinsicMeasurable measurable = measurables.get(index);
         wrapped.add(new IntrinsicSizeMeasurePolicy(measurable, IntrinsicMinMax.Min, IntrinsicOrientation.Width));
      }

      return this.measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), wrapped, ConstraintHelper.createConstraints(0, height, 7)).getLimit();
   }

   /**
    * Every intrinsic default above routes through this call, so it must accept the wrapper
    * measurables as well as real children.
    */
   SessionCallbacks measure(MeasureScope scope, List<? extends LayoutMeasurable> measurables, long constraints);
}
