/*
 * Reacts to a boolean value by unchecking the fragment's checkbox when the value is false. A true
 * value leaves the checkbox untouched.
 */
package unnamed;

import android.widget.CompoundButton;

import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment;

public final class LakesToggleConsumer implements ValueConsumer {
   public final DangersMapLakesAirportsFragment fragment;

   public LakesToggleConsumer(DangersMapLakesAirportsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object value) {
      // The value must be a non-null Boolean, or the cast or the unboxing throws.
      if (!((Boolean)value).booleanValue()) {
         CompoundButton toggle = this.fragment.checkBox;
         // A null checkbox is skipped.
         if (toggle != null) {
            toggle.setChecked(false);
         }
      }

   }
}
