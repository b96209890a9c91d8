/*
 * Three callbacks in one class, chosen by idx: 0 runs a Function0 on the view thread of a
 * ChainedTask, 1 stores a Boolean into a FieldStateHolder's flag state, and any other idx applies
 * the function held in a value state to a Float.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiActionFunction implements Function1 {
   public final int idx;
   public final Object target;

   public MultiActionFunction(int idx, Object target) {
      this.idx = idx;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int idx = this.idx;
      Object target = this.target;
      switch (idx) {
      case 0: {
         ChainedTask task = (ChainedTask) target;
         Function0 action = (Function0) value;
         View view = task.view;
         Handler handler = view.getHandler();
         // run right away when already on the view's thread, otherwise post to it
         if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
            action.invoke();
         } else {
            Handler viewHandler = view.getHandler();
            // When the view has no handler the action is dropped.
            if (viewHandler != null) {
               viewHandler.post(new MainThreadRunnable(0, action));
            }
         }
         return Unit.INSTANCE;
      }
      case 1: {
         FieldStateHolder holder = (FieldStateHolder) target;
         Boolean flag = (Boolean) value;
         holder.flagState.setValue(flag);
         return Unit.INSTANCE;
      }
      default: {
         ValueState state = (MutableValueState) target;
         Float input = (Float) value;
         return ((Number) ((Function1) state.getValue()).invoke(input)).floatValue();
      }
      }
   }
}
