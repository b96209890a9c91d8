/*
 * When run, this switches the purchase screen to its third option. It hides the first two option
 * views, where visibility 4 is INVISIBLE so they keep their space, and shows the third. It then
 * checks the checkbox and gives the button a close listener of type 1 for the same fragment.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

public final class PurchaseStateUpdater implements Runnable {
    public final FlugwetterPurchaseFragment fragment;
    public final CheckBox checkBox;
    public final View button;

    public PurchaseStateUpdater(FlugwetterPurchaseFragment fragment, CheckBox checkBox, View button) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.button = button;
    }

    @Override
    public final void run() {
        FlugwetterPurchaseFragment fragment = this.fragment;
        fragment.optionOneView.setVisibility(4);
        fragment.optionTwoView.setVisibility(4);
        fragment.optionThreeView.setVisibility(0);
        checkBox.setChecked(true);
        CloseClickListener listener = new CloseClickListener(1, fragment);
        button.setOnClickListener(listener);
    }
}
