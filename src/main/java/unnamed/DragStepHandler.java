/*
 * Per-frame callback for an animation step that feeds the animated value into a scroll. It turns
 * the change since the last step into a delta and accumulates it in the shared offset holder. The
 * animation is cancelled when the scroll takes less than the whole delta, or when the predicate
 * accepts the new offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragStepHandler implements Function1 {
   /**
    * Persists across invocations and records how much of the animated value has already been
    * applied.
    */
   public final FloatHolder offset;
   public final ScrollNestedFlingController decay;
   public final ScrollScopeReceiver spec;
   public final FloatPredicate canContinue;

   public DragStepHandler(FloatHolder offset, ScrollNestedFlingController decay, ScrollScopeReceiver spec, FloatPredicate canContinue) {
      this.offset = offset;
      this.decay = decay;
      this.spec = spec;
      this.canContinue = canContinue;
   }

   @Override
   public final Object invoke(Object value) {
      AnimationStep step = (AnimationStep) value;
      float current = ((Number) step.state.getValue()).floatValue();
      FloatHolder offset = this.offset;
      // With current 30 and offset 20, the delta is 10. If convertDelta returns 10, the remainder
      // is zero and offset becomes 30. If it returns 6, the remainder is 4 and the step is
      // cancelled.
      float delta = current - offset.value;
      if (!FloatCompare.isZero(delta)) {
         // Stop when the scroll did not consume the whole delta.
         if (FloatCompare.isZero(delta - this.decay.convertDelta(this.spec, delta))) {
            offset.value += delta;
         } else {
            step.cancel();
            return Unit.INSTANCE;
         }
      }

      // Cancels when the predicate returns true for the updated offset, and also after a zero
      // delta.
      if ((Boolean) this.canContinue.invoke(offset.value)) {
         step.cancel();
      }

      return Unit.INSTANCE;
   }
}
