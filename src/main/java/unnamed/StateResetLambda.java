/*
 * Two callbacks chosen by idx: 0 marks an editor node state finished and clears its started and
 * changed flags; any other idx only casts its argument to EditorSnapshot.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateResetLambda implements Function1 {
   public final int idx;

   public StateResetLambda(int idx) {
      this.idx = idx;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.idx) {
      case 0: {
         EditorNode.State state = (EditorNode.State) value;
         state.started = false;
         state.changed = false;
         state.finished = true;
         return Unit.INSTANCE;
      }
      default: {
         EditorSnapshot snapshot = (EditorSnapshot) value;
         return Unit.INSTANCE;
      }
      }
   }
}
