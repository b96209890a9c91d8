package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadDialogFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;

/**
 * Close buttons. Kind 0: the purchase screen's close, which dismisses its dialog without a
 * result; kind 1: the purchase screen once the product is owned, which closes with the result;
 * kind 2: the report upload dialog's close, which takes the dialog off.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public CloseClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public CloseClickListener(ReportUploadDialogFragment fragment) {
        this(2, fragment);
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            fragment.getParentFragmentManager().popBackStack();
        } else if (kind == 1) {
            ((FlugwetterPurchaseFragment) fragment).finishWithResult();
        } else {
            ((DialogFragment) fragment.requireParentFragment()).dismiss();
        }
    }
}
