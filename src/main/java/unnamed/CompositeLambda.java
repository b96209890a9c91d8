package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompositeLambda implements Function1 {
   public final int idx;
   public final Object target;

   public CompositeLambda(int idx, Object target) {
      this.idx = idx;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int idx = this.idx;
      Object target = this.target;
      switch (idx) {
      case 0: {
         CurrentWeatherMapFragment fragment = (CurrentWeatherMapFragment) target;
         // The text is ignored. The map is redrawn from current fragment state, and a null enabled
         // flag counts as false.
         String text = (String) value;
         int index = fragment.currentIndex;
         List list = (List) ((MapViewModel) fragment.mapViewModel.getValue()).items.getValue();
         Boolean enabled = fragment.getLayerViewModel().enabled.getValue();
         fragment.updateMap(index, list, enabled != null ? enabled.booleanValue() : false);
         return Unit.INSTANCE;
      }
      default: {
         Placeable placeable = (Placeable) target;
         Placeable.PlacementScope scope = (Placeable.PlacementScope) value;
         // mirror the horizontal position for right-to-left layouts
         if (scope.getLayoutDirection() != LayoutDirection.Ltr && scope.getParentWidth() != 0) {
            // x sits in the high 32 bits and y is 0. A parent of 400 with width 100 gives an x
            // offset of 300.
            long offset = (long) (scope.getParentWidth() - placeable.width) << 32;
            Placeable.PlacementScope.attach(scope, placeable);
            placeable.placeAt(IntOffsets.plus(offset, placeable.offset), 0.0F, null);
         } else {
            Placeable.PlacementScope.attach(scope, placeable);
            placeable.placeAt(IntOffsets.plus(0L, placeable.offset), 0.0F, null);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
