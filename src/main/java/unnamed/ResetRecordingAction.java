/*
 * Singleton one-argument function that clears the given DrawArea to transparent through
 * DrawArea.clear and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetRecordingAction extends Lambda implements Function1 {
   /**
    * Shared instance with arity 1, so callers need not allocate a new one.
    */
   public static final ResetRecordingAction instance = new ResetRecordingAction(1);

   public ResetRecordingAction(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object scope) {
      DrawArea.clear((DrawArea) scope, PackedColor.Transparent, 0L, 0.0F, 126);
      return Unit.INSTANCE;
   }
}
