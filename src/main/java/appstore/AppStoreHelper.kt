package appstore

import android.content.Context
import android.content.Intent
import unnamed.ContextUtils

/**
 * The Alertswiss app as seen from this one: whether it is installed and the intent that starts it.
 */
object AppStoreHelper {
    private const val ALERTSWISS_PACKAGE = "ch.admin.babs.alertswiss"

    @JvmStatic
    fun isAlertswissInstalled(context: Context): Boolean = ContextUtils.isAlertsAppInstalled(context)

    @JvmStatic
    fun getLaunchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(ALERTSWISS_PACKAGE)
}
