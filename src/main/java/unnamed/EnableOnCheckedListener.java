/*
 * Mirrors each change of a checkbox onto a view's enabled state; the state before the first change
 * is not set here.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** Enables a view while the checkbox is ticked. */
public final class EnableOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;

    public EnableOnCheckedListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        view.setEnabled(checked);
    }
}
