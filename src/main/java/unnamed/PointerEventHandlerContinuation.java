/*
 * Carries the suspended state of PointerEventHandlerCoroutine.withTimeout while it waits: the
 * resumed result, flags and timeout job live in this object. When the coroutine resumes,
 * invokeSuspend stores the result and re-enters withTimeout with this object, so the call
 * continues from the saved step rather than starting over.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine",
   f = "SuspendingPointerInputFilter.kt",
   l = {890},
   m = "withTimeout",
   v = 1
)
public final class PointerEventHandlerContinuation<T> extends ContinuationImpl {
   public Object result;
   public int flags;
   // Job saved before suspending and read again once resumed.
   public TimeoutJob job;
   public final SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<Object> owner;

   public PointerEventHandlerContinuation(SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // high bit marks a resumed call
      this.flags |= Integer.MIN_VALUE;
      return this.owner.withTimeout(0L, null, this);
   }
}
