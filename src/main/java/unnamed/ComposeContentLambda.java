/*
 * Restart lambda for a composable. It stores the arguments of one AdaptiveScreen.show call, and
 * each time it is invoked it calls show again with the same values, the supplied Composer and
 * adjusted change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   public final boolean from;
   public final Function0 onBackPressedDispatcher;
   public final Modifier modifier;
   public final boolean showDetail;
   public final WindowSizeInfo windowSizeClass;
   public final int changed;

   public ComposeContentLambda(boolean from, Function0 onBackPressedDispatcher, Modifier modifier, boolean showDetail, WindowSizeInfo windowSizeClass, int changed) {
      this.from = from;
      this.onBackPressedDispatcher = onBackPressedDispatcher;
      this.modifier = modifier;
      this.showDetail = showDetail;
      this.windowSizeClass = windowSizeClass;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      // Sets bit 0 on the saved flags before updateChangedFlags adjusts them; for example, changed
      // = 6 goes in as 7.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AdaptiveScreen.show(this.from, this.onBackPressedDispatcher, this.modifier, this.showDetail, this.windowSizeClass, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
