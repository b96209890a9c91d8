package o4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import appstore.AppStoreHelper;

/**
 * Opens the details of an Alertswiss alert: the Alertswiss app where it is installed, else its
 * store page.
 */
public final class AlertDetails {
    private AlertDetails() {
    }

    public static void open(Context context) {
        Intent intent = AppStoreHelper.getLaunchIntent(context);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ch.admin.babs.alertswiss"));
        }
        context.startActivity(intent);
    }
}
