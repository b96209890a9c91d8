package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Opens pages outside the app. */
object SettingsNavigator {
    /** Opens [url] in the app that shows it; where none takes it, [altUrl] instead. */
    @JvmStatic
    fun openLink(context: Context, url: String, altUrl: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            if (altUrl == null) throw e
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(altUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Whether the app [packageName] is installed. */
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
