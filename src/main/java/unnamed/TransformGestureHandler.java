/*
 * Pointer input handler that, for each scope, calls ay2.b with the scope and a z37 built from the
 * scope's view configuration wrapped in bs0 and gestureState's A and z fields. It returns
 * COROUTINE_SUSPENDED when that call suspends, and Unit otherwise.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransformGestureHandler implements PointerInputEventHandler {
   public final h68 gestureState;

   public TransformGestureHandler(h68 gestureState) {
      this.gestureState = gestureState;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation<? super Unit> continuation) {
      Object result = ay2.b(
         scope,
         new z37(
            new bs0(scope.getViewConfiguration()), this.gestureState.A, this.gestureState.z, null
         ),
         continuation
      );
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
