/*
 * Continuation that reacts only to a cancellation whose result is 402: it relaunches the stored
 * intent through ServiceLauncher and chains a LaunchResultHandler on an immediate executor, while
 * any other result is returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class Http402Handler implements TaskContinuation {
   public final Context context;
   public final Intent intent;
   public final boolean retryOnRecovery;

   public Http402Handler( Context context, Intent intent, boolean retryOnRecovery ) {
      this.context = context;
      this.intent = intent;
      this.retryOnRecovery = retryOnRecovery;
   }

   @Override
   public final Object recover( CancellationCause cancellationCause ) {
      // The result must be an Integer, or the cast fails.
      if (((Integer) cancellationCause.getResult()).intValue() != 402) {
         return cancellationCause;
      } else {
         return ServiceLauncher.launch(this.context, this.intent, this.retryOnRecovery).continueWith(new ImmediateExecutor(), new LaunchResultHandler());
      }
   }
}
