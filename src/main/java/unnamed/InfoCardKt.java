package unnamed;

import kotlin.jvm.functions.Function0;

public final class InfoCardKt {
   public static final void InfoCard(String title, String subtitle, Function0<VoidResult> onClick, ComposeScope $composer, int $changed) {
      ComposeScopeImpl composer = $composer.startRestartGroup(-513986501);
      int $dirty = $changed;
      // Each parameter has a two-bit slot in $changed (title 6, subtitle 48, onClick 384). An
      // empty slot is filled from the composer, and the higher bit means changed.
      if (($changed & 6) == 0) {
         $dirty |= composer.changed(title) ? 4 : 2;
      }

      if (($changed & 48) == 0) {
         $dirty |= composer.changed(subtitle) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= composer.changedInstance(onClick) ? 256 : 128;
      }

      // 146 is every slot's "same" bit, so the body is skipped only when all three parameters are
      // unchanged.
      if (composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
         SurfaceContainer.render(ModifierDecorations.decorate(androidx.compose.foundation.layout.b.a_4, 4.0F, null, 30), CornerShapes.rounded(16.0F, 16.0F), 0L, 0L, ComposableLambdas.wrap(379330816, new InfoCardContent(title, subtitle, onClick), composer), composer, 12582918, 124);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         InfoCardRestart block = new InfoCardRestart(title, subtitle, onClick, $changed);
         scopeUpdate.updateBlock = block;
      }

   }

}
