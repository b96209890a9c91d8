/*
 * Enables the binding's thirdButton while the watched CompoundButton is checked and disables it
 * while it is unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipBinding owner;

    public CheckedChangeListener(ChipBinding binding) {
        owner = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // getClass() is called only to fail fast with NullPointerException if the button is null.
        compoundButton.getClass();
        owner.thirdButton.setEnabled(isChecked);
    }
}
