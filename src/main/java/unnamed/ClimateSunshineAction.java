/*
 * No-argument action that, when invoked, adds a toolbar item to the bound screen. The item carries
 * an animation element keyed "ClimateSunshine" and tied to the fragment.
 */
package unnamed;

import ch.admin.meteoswiss.KlimamonitorTabsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClimateSunshineAction implements Function0 {
   public final KlimamonitorTabsFragment fragment;
   public final TabbedScreenBinding binding;

   public ClimateSunshineAction(KlimamonitorTabsFragment fragment, TabbedScreenBinding binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final Object invoke() {
      TabbedScreenBinding binding = this.binding;
      binding.toolbar.addItem(2131231024, new AnimationElement("ClimateSunshine", AnimationDefaults.INSTANCE, this.fragment));
      // Returns Unit, as Function0 requires.
      return Unit.INSTANCE;
   }
}
