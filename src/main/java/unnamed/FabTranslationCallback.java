/*
 * Callback for a FloatingActionButton on a BottomAppBar that moves the button horizontally by a
 * value the bar computes from a stored end margin, then registers a further callback on the
 * button.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FloatingActionButton.a {
  public final BottomAppBar bottomAppBar;

  public final int fabAlignmentModeEndMargin;

  public FabTranslationCallback(BottomAppBar bottomAppBar, int fabAlignmentModeEndMargin) {
    this.bottomAppBar = bottomAppBar;
    this.fabAlignmentModeEndMargin = fabAlignmentModeEndMargin;
  }

  @Override
  public final void a(FloatingActionButton button) {
    // The translation comes from the bar's C result for fabAlignmentModeEndMargin, so a different
    // margin shifts the button differently.
    button.setTranslationX(this.bottomAppBar.C(this.fabAlignmentModeEndMargin));
    button.j(new FloatingActionButton.a() {
      @Override
      public final void b() {
        // Only reads a static field of the bar, so this callback has no visible effect.
        int ignored = BottomAppBar.h0;
      }
    }, true);
  }
}
