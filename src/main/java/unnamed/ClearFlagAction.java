/*
 * One-argument lambda that calls `j0(false)` on a Compose node only when its `b()` returns true,
 * and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearFlagAction extends Lambda implements Function1 {
   /**
    * Single shared instance; the lambda keeps no state.
    */
   public static final ClearFlagAction INSTANCE = new ClearFlagAction(1);

   public ClearFlagAction(int arity) {
      super(arity);
   }

   @Override
   public Object invoke(Object value) {
      androidx.compose.ui.node.e node = (androidx.compose.ui.node.e)value;
      if (node.b()) {
         node.j0(false);
      }

      return Unit.INSTANCE;
   }
}
