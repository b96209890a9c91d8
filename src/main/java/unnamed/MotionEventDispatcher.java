/*
 * Zero-argument Kotlin function that captures a MotionEvent and an AndroidComposeView and, when
 * invoked, passes both to the view's static E and returns whatever it returns.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MotionEventDispatcher extends Lambda implements Function0 {

   public final AndroidComposeView view;
   public final MotionEvent event;

   public MotionEventDispatcher(final MotionEvent event, final AndroidComposeView view) {
      // The Lambda superclass takes the function's arity, which is zero here to match Function0.
      super(0);
      this.view = view;
      this.event = event;
   }

   @Override
   public final Object invoke() {
      return AndroidComposeView.E(this.event, this.view);
   }
}
