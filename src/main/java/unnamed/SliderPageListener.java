/*
 * Handles value changes from a settings seek bar. While the fragment is visible, it rewrites the
 * label for the chosen position and, when asked, moves the fragment's sliders to the same
 * position, visiting them in warnTypeOrder order.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.view.SelectionSeekBar;
import kotlin.jvm.internal.Intrinsics;

public final class SliderPageListener implements ThumbSeekBar.OnSeekChangeListener {
    public final SettingsLayoutBinding binding;
    public final PushSettingsFragment fragment;

    public SliderPageListener(PushSettingsFragment fragment2, SettingsLayoutBinding binding2) {
        this.fragment = fragment2;
        this.binding = binding2;
    }

    @Override
    public final void onValueChanged(int position, boolean applyToAll) {
        String simpleName = PushSettingsFragment.className;
        PushSettingsFragment fragment2 = this.fragment;
        // Changes that arrive while the fragment is not visible are ignored entirely.
        if (fragment2.isVisible()) {
            SettingsLayoutBinding settingsLayoutBinding = this.binding;
            // Positions 0 to 3 show position + 2, so position 1 shows 3; position 4 or higher
            // shows the no-alert text and unchecks the switch.
            if (position < 4) {
                settingsLayoutBinding.label.setText(fragment2.getString(R.string.txt_push_export_push249341, String.valueOf(position + 2)));
            } else {
                settingsLayoutBinding.label.setText(fragment2.getString(R.string.txt_push_export_push_no_meteo_alert_132454));
                settingsLayoutBinding.switchView.setChecked(false);
            }
            if (applyToAll) {
                int[] order = PushSettingsFragment.warnTypeOrder;
                // Visits the first 11 entries of warnTypeOrder; null sliders are skipped, but an
                // unset sliders array throws.
                for (int index = 0; index < 11; index++) {
                    int sliderIndex = order[index];
                    SelectionSeekBar[] selectionSeekBarArr = fragment2.sliders;
                    if (selectionSeekBarArr != null) {
                        SelectionSeekBar selectionSeekBar = selectionSeekBarArr[sliderIndex];
                        if (selectionSeekBar != null) {
                            selectionSeekBar.setItem(position);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sliders");
                        throw null;
                    }
                }
            }
        }
    }
}
