/*
 * Binds a switch settings item into its row for the locations settings screen. It shows the item's
 * checked state and then attaches a new listener tied to the owning fragment.
 */
package unnamed;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SettingsSwitchBinder implements Function4 {
   public final LocationsSettingsFragment owner;

   public SettingsSwitchBinder(LocationsSettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke(Object bindingArg, Object itemArg, Object holderArg, Object payloadsArg) {
      SwitchRowBinding binding = (SwitchRowBinding)bindingArg;
      SwitchSettingsItem item = (SwitchSettingsItem)itemArg;
      DelegateViewHolder holder = (DelegateViewHolder)holderArg;
      List payloads = (List)payloadsArg;
      String canonicalName = LocationsSettingsFragment.CANONICAL_NAME;
      // Each of these calls throws on a null argument before the view is touched.
      binding.getClass();
      item.getClass();
      holder.getClass();
      payloads.getClass();
      MaterialSwitch switchView = binding.toggle;
      // Clearing the listener first keeps `setChecked` from firing a listener for this row with
      // the bound item's state.
      switchView.setOnCheckedChangeListener(null);
      switchView.setChecked(item.checked);
      // A new listener is created on every bind and holds the fragment.
      switchView.setOnCheckedChangeListener(new SwitchCheckedChangeListener(this.owner));
      return Unit.INSTANCE;
   }
}
