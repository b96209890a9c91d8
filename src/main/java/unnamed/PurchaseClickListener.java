/*
 * On click, opens a FlugwetterPurchaseFragment wrapped in a non-cancelable dialog on the owner's
 * parent fragment manager. SettingsFragment's request code is passed in the fragment's arguments
 * under ARG_REQUEST_CODE.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

public final class PurchaseClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public PurchaseClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String requestCode = SettingsFragment.PURCHASE_REQUEST_CODE;
        FlugwetterPurchaseFragment flugwetterPurchaseFragment = new FlugwetterPurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_REQUEST_CODE", requestCode);
        flugwetterPurchaseFragment.setArguments(bundle);
        DialogFragment dialogFragment = FragmentDialogs.wrapInDialog(flugwetterPurchaseFragment);
        // The DialogFragment is marked non-cancelable, and so is its Dialog when it already
        // exists; before show() getDialog() may return null, hence the check below.
        dialogFragment.setCancelable(false);
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // No tag is given, so the dialog cannot later be found by tag.
        dialogFragment.show(this.owner.getParentFragmentManager(), null);
    }
}
