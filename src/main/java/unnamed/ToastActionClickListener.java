package unnamed;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import ch.admin.meteoswiss.view.BottomToast;

/** The action button of a bottom toast: shows the toast's action text in a dialog. */
public final class ToastActionClickListener implements View.OnClickListener {
    private final BottomToast toast;
    private final String actionTitle;

    public ToastActionClickListener(BottomToast toast, String actionTitle) {
        this.toast = toast;
        this.actionTitle = actionTitle;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(toast.context)
                .setMessage(Html.fromHtml(actionTitle))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
