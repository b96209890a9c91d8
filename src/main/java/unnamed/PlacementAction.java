/*
 * One-argument lambda that places the captured placeable at offset 0, 0 in whatever placement
 * scope it is called with. IntrinsicSizeMeasurable.measure passes it to layout.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlacementAction extends Lambda implements Function1 {
   public final Placeable placeable;

   public PlacementAction(Placeable placeable) {
      super(1);
      this.placeable = placeable;
   }

   @Override
   public final Object invoke(Object scope) {
      Placeable.PlacementScope.place((Placeable.PlacementScope)scope, this.placeable, 0, 0);
      return Unit.INSTANCE;
   }
}
