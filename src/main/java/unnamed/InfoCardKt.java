/*
 * Composable card that shows a title, a subtitle and a click action inside a surface. It packs a
 * change state for each argument into $dirty, and it skips rendering when the composer allows it
 * and every argument is unchanged. It registers a restart block so the card can be recomposed
 * later with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InfoCardKt {
   public static final void InfoCard(String title, String subtitle, Function0<Unit> onClick, Composer $composer, int $changed) {
      Composer composer = $composer.startRestartGroup(-513986501);
      int $dirty = $changed;
      // Each argument has its own bit slot: title uses 4/2, subtitle uses 32/16 and onClick uses
      // 256/128, where the higher bit means changed.
      if (($changed & 6) == 0) {
         $dirty |= composer.changed(title) ? 4 : 2;
      }

      if (($changed & 48) == 0) {
         $dirty |= composer.changed(subtitle) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= composer.changedInstance(onClick) ? 256 : 128;
      }

      // 147 masks the low bit and the three "unchanged" bits. Only the exact value 146, meaning
      // all three are unchanged, allows skipping, and only when the composer is skipping.
      if (($dirty & 147) != 146 || !composer.getSkipping()) {
         // The surface has 16-unit rounded corners and an elevation-style value of 4. Its content
         // lambda InfoCardContent is remembered with the same three arguments.
         SurfaceContainer.render(ModifierDecorations.decorate(androidx.compose.foundation.layout.b.a_4, 4.0F, null, 30), CornerShapes.rounded(16.0F, 16.0F), 0L, 0L, ComposableLambdaKt.rememberComposableLambda(379330816, true, new InfoCardContent(title, subtitle, onClick), composer, 54), composer, 12582918, 124);
      } else {
         composer.skipToGroupEnd();
      }

      // endRestartGroup returns null when no restart is needed. Otherwise InfoCardRestart replays
      // the call with the original $changed, not $dirty.
      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         InfoCardRestart block = new InfoCardRestart(title, subtitle, onClick, $changed);
         scopeUpdate.updateScope(block);
      }

   }

}
