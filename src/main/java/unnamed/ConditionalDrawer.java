/*
 * Draw callback that paints the wrapped content and then, only while the shared HighlightState
 * reports pressed or focused, fills a rectangle with the stored brush on top of it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalDrawer implements Function1 {

   public final HighlightState state;
   public final FillBrush brush;

   public ConditionalDrawer(final HighlightState state, final FillBrush brush) {
      this.state = state;
      this.brush = brush;
   }

   @Override
   public final Object invoke(Object o) {
      ContentCanvasScope scope = (ContentCanvasScope) o;
      // Content is drawn first so the highlight rectangle lands over it rather than being covered.
      scope.drawContent();
      HighlightState state = this.state;
      if ((Boolean) state.pressed.getValue() || (Boolean) state.focused.getValue()) {
         DrawHelpers.drawRect(scope, this.brush, 0L, 0L, 0.0F, null, 126);
      }

      return Unit.INSTANCE;
   }
}
