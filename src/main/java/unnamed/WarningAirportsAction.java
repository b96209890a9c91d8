/*
 * When invoked, it sets the toolbar subtitle, adds an animated toolbar item keyed
 * "WarningAirports" and records a protocol entry, using the bound screen and fragment.
 */
package unnamed;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WarningAirportsAction implements Function0<Unit> {
   public final TabbedScreenBinding binding;
   public final TabHostFragment2 fragment;

   public WarningAirportsAction(TabbedScreenBinding binding, TabHostFragment2 fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke() {
      TabbedScreenBinding binding = this.binding;
      V3Toolbar toolbar = binding.toolbar;
      androidx.fragment.app.Fragment tabHostFragment2 = this.fragment;
      toolbar.setSubTitleDynamic(tabHostFragment2.getString(2131886699));
      binding.toolbar.addItem(2131231024, new AnimationElement("WarningAirports", AnimationDefaults.INSTANCE, tabHostFragment2));
      // Records the subtitle's string resource plus a second one, after the toolbar update.
      // getString needs the fragment attached.
      ProtocolRepository.addEntry(tabHostFragment2.getContext(), tabHostFragment2.getString(2131886699), tabHostFragment2.getString(2131886114));
      return Unit.INSTANCE;
   }
}
