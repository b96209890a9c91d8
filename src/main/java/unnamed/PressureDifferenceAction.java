/*
 * When invoked, it sets the toolbar subtitle, records a screen-tracking entry and adds an animated
 * toolbar item keyed "Druckdifferenz", using the bound screen and fragment.
 */
package unnamed;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PressureDifferenceAction implements Function0 {
   public final TabbedScreenBinding binding;
   public final MainTabsFragment fragment;

   public PressureDifferenceAction(TabbedScreenBinding binding, MainTabsFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      TabbedScreenBinding binding = this.binding;
      V3Toolbar toolbar = binding.toolbar;
      androidx.fragment.app.Fragment fragment = this.fragment;
      toolbar.setSubTitleDynamic(fragment.getString(2131886549));
      // The tracked name joins two string resources with ", ", with the subtitle's string second.
      // getString needs the fragment attached to a context.
      ProtocolRepository.trackScreen(fragment.getContext(), StringUtil.concat(fragment.getString(2131886650),  ", ",  fragment.getString(2131886549)),  fragment.getString(2131886114));
      binding.toolbar.addItem(2131231024, new AnimationElement("Druckdifferenz", AnimationDefaults.INSTANCE, fragment));
      return Unit.INSTANCE;
   }
}
