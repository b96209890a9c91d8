/*
 * Handles the autocomplete popup closing: it marks the delegate's popup state dirty, records the
 * dismissal time in wall-clock milliseconds and unchecks its end icon.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownIconDelegate dropdown;

    public DropdownDismissListener(DropdownIconDelegate dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public final void onDismiss() {
        DropdownIconDelegate delegate = this.dropdown;
        delegate.popupDirty = true;
        delegate.popupActivatedAt = System.currentTimeMillis();
        delegate.setEndIconChecked(false);
    }
}
