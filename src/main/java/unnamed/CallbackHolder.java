/*
 * Abstract base that stores one optional callback. invokeCallback passes the holder itself to that
 * callback and does nothing when none is set.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder {
   public Function1<? super CallbackHolder, Unit> callback;

   public abstract void bind(DrawScope target);

   /**
    * Returns the stored callback cast to the narrower type without a check.
    */
   public Function1<CallbackHolder, Unit> getCallback() {
      return (Function1<CallbackHolder, Unit>)this.callback;
   }

   public final void invokeCallback() {
      Function1<CallbackHolder, Unit> callback = this.getCallback();
      if (callback != null) {
         callback.invoke(this);
      }

   }

   public void setCallback(Function1<? super CallbackHolder, Unit> callback) {
      this.callback = callback;
   }
}
