/*
 * A dialog fragment that shows a dialog supplied through its public field, or else a lazily built
 * empty alert dialog, and passes cancellation on to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On the fallback path showsDialog is turned off, and the alert dialog is built once and
        // then reused on later calls; the context must be non-null, so it is checked before the
        // builder uses it.
        if (dialog == null) {
            // No dialog supplied: fall back to an empty alert dialog
            setShowsDialog(false);
            if (alertDialog == null) {
                Context context = getContext();
                NullChecks.checkNotNull(context);
                alertDialog = (new AlertDialog.Builder(context).create());
            }
            return alertDialog;
        }
        return dialog;
    }
}
