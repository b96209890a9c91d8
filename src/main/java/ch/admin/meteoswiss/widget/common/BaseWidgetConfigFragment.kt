/*
 * Guides the user through granting foreground and then background location before widget
 * configuration continues. checkPermissions tests both permissions in that order and either starts
 * a request, shows the background explanation dialog, or calls onPermissionsGranted.
 * onRequestPermissionsResult continues the same chain for request codes 15 and 16. When the system
 * will no longer show the prompt, it opens the app settings screen instead. Subclasses implement
 * onPermissionsGranted as the single point where the flow continues.
 */
package ch.admin.meteoswiss.widget.common

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import unnamed.DeferredProvider
import unnamed.DialogOkListener
import unnamed.LocationPermissions
import util.AppSettings

/**
 * Fragment for widget configuration
 */
public abstract class BaseWidgetConfigFragment : Fragment() {

    /**
     * Each branch returns early, so onPermissionsGranted runs only when both permissions are
     * already held. Background is considered only once foreground is present.
     */
    public fun checkPermissions() {
        if (!LocationPermissions.hasLocationPermission(requireContext())) {
            // foreground location is requested first, background location afterwards
            DeferredProvider(1, this).invoke()
            return
        }

        if (!LocationPermissions.hasBackgroundLocationPermission(requireContext())) {
            showBackgroundPermissionDialog()
            return
        }

        onPermissionsGranted()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Background is checked first so the explanation dialog is skipped when both
            // permissions are already held.
            15 -> {
                // foreground location permission
                if (LocationPermissions.hasBackgroundLocationPermission(requireContext())) {
                    // already granted background permission
                    onPermissionsGranted()
                    return
                }
                if (LocationPermissions.hasLocationPermission(requireContext())) {
                    // foreground location permission granted, ask for background location permission
                    showBackgroundPermissionDialog()
                    return
                }
                // This point is reached only when foreground location was denied. If a rationale
                // may still be shown, the method ends without any action and the user stays on the
                // fragment.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // user checked "never ask again"
                    AppSettings.open(requireContext())
                }
            }
            16 -> {
                // background location permission
                if (LocationPermissions.hasBackgroundLocationPermission(requireContext())) {
                    // granted
                    onPermissionsGranted()
                    return
                }
                val activity = requireActivity()
                // Before Android 10 this condition is false, so a denial there always ends at the
                // settings screen.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                ) {
                    // Android 10+, user just denied background permissions,
                    // ask for background location permission again
                    showBackgroundPermissionDialog()
                    return
                }
                // user checked "never ask again"
                AppSettings.open(requireContext())
            }
        }
    }

    public abstract fun onPermissionsGranted()

    /**
     * The message is the base text plus, on Android 11 and later, a second line in which {OPTION}
     * is replaced by the system's label for the background permission choice. The OK button is
     * handled by DialogOkListener.
     */
    public fun showBackgroundPermissionDialog() {
        val backgroundPermInfo = StringBuilder(getString(R.string.ls_location_background_info))
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // backgroundPermissionOptionLabel exists only from API 30, which is why it sits behind
            // the version check.
            val option = requireContext().packageManager.backgroundPermissionOptionLabel
            backgroundPermInfo.append("\n").append(
                getString(R.string.ls_location_background_info_options).replace("{OPTION}", option.toString())
            )
        }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ls_location_background_title)
            .setMessage(backgroundPermInfo)
            .setPositiveButton(android.R.string.ok, DialogOkListener(this))
            .show()
    }
}
