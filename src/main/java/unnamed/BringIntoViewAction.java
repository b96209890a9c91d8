/*
 * Captures a responder, a coordinator and a rectangle, and on invoke passes them to jc0.Q1. A null
 * result is returned as null. Otherwise the result's i is applied to a value taken from T1 on the
 * responder's r node.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.functions.Function0;

public final class BringIntoViewAction implements Function0 {
   public final NodeCoordinator coordinator;
   public final xb0 rect;
   public final jc0 responder;

   public BringIntoViewAction(jc0 responder, NodeCoordinator coordinator, xb0 rect) {
      this.responder = responder;
      this.coordinator = coordinator;
      this.rect = rect;
   }

   @Override
   public final Object invoke() {
      je6 bounds = jc0.Q1(this.responder, this.coordinator, this.rect);
      if(bounds != null) {
         i71 node = this.responder.r;
         // Hands the message to io3.c when dr3.b holds for node.x and 0L; the message ties that
         // state to parents not yet being placed.
         if(dr3.b(node.x, 0L)) {
            io3.c("Expected BringIntoViewRequester to not be used before parents are placed.");
         }

         // Flipping both sign bits negates the two packed float components of the offset.
         return bounds.i(node.T1(bounds, node.x, 0L) ^ 0x8000000080000000L);
      }

      return null;
   }
}
