/*
 * Composable restart block that redraws the snackbar for its message and scope; the incoming flags
 * are ignored, and the stored changed mask, with its lowest bit set, goes through
 * BitUtils.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RecomposeBlock implements Function2 {
   public final SnackbarMessage message;
   public final CoroutineScope scope;
   public final int changed;

   public RecomposeBlock(SnackbarMessage message, CoroutineScope scope, int changed) {
      this.message = message;
      this.scope = scope;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      ComposeScope composeScope = (ComposeScope) composer;
      // For example a changed mask of 6 becomes 7 before the update.
      int updatedFlags = BitUtils.updateChangedFlags(this.changed | 1);
      SnackbarUi.render(this.message, this.scope, composeScope, updatedFlags);
      return Unit.INSTANCE;
   }
}
