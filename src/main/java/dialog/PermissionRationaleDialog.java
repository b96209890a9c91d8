package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ch.admin.meteoswiss.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tells why the app asks for the location before the system's permission request; its allow
 * button runs that request, cancel leaves everything as it is.
 */
public final class PermissionRationaleDialog {
    private PermissionRationaleDialog() {
    }

    public static void show(Context context, Function0<Unit> onAllow) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gps_permissions_title)
                .setMessage(R.string.gps_permissions_text)
                .setPositiveButton(R.string.gps_permissions_title, (dialog, which) -> onAllow.invoke())
                .setNegativeButton(R.string.launcher_ort_cancel, null)
                .show();
    }
}
