package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The aviation screens' information dialogs: a title, a text and an OK button. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
