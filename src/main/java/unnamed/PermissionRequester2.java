/*
 * Requests a set of runtime permissions through a launcher and a context supplied by a subclass,
 * and reports to a callback. requestPermissions first checks whether every permission is already
 * granted and, if so, reports success without launching anything. Otherwise it launches the system
 * request when the device's SDK level is high enough for the permissions in the set. If the level
 * is too low, it hands a settings intent to the callback. buildSettingsIntent picks the
 * notification settings page for a lone notification permission and the app details page in every
 * other case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionRequester2 {
    public final Set<String> permissions;
    public final PermissionCallback callback;

    public PermissionRequester2(Set<String> permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }

    /**
     * Stops at the first permission that is not granted in the current context. An empty set
     * yields true.
     */
    public final boolean allPermissionsGranted() {
        Iterable<String> permissions = this.permissions;
        boolean allGranted = true;
        Iterator<String> iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String permission = iterator.next();
            if (!ContextUtils.isPermissionGranted(getContext(), permission)) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    public final void requestPermissions() {
        if (allPermissionsGranted()) {
            // Nothing is left to ask for, so the callback gets true at once and no dialog is
            // launched.
            callback.onPermissionsResult(true);
            return;
        }

        // From Android 12, a request that includes fine location also asks for coarse location and skips
        // the version check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : permissions) {
                if (Intrinsics.areEqual(permission, "android.permission.ACCESS_FINE_LOCATION")) {
                    Collection<String> withCoarse = SetsKt.plus(permissions, "android.permission.ACCESS_COARSE_LOCATION");
                    getPermissionLauncher().launch(withCoarse.toArray(new String[0]), null);
                    return;
                }
            }
        }

        String[] tiramisuPermissions = {"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS"};
        String[] s12Permissions = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT"};
        // lowest SDK level at which the requested permissions can be asked for at runtime
        int minVersion = 1;
        boolean needsTiramisu = false;
        for (String permission : permissions) {
            if (Arrays.asList(tiramisuPermissions).contains(permission)) {
                needsTiramisu = true;
                break;
            }
        }
        // Media and notification permissions take precedence: any one of them sets the threshold
        // to Tiramisu even when Bluetooth permissions are also present. Without them, any
        // Bluetooth permission sets it to S. With neither, the threshold stays 1, so every device
        // launches the request.
        if (needsTiramisu) {
            minVersion = Build.VERSION_CODES.TIRAMISU;
        } else {
            for (String permission : permissions) {
                if (Arrays.asList(s12Permissions).contains(permission)) {
                    minVersion = Build.VERSION_CODES.S;
                    break;
                }
            }
        }

        // Example: asking for POST_NOTIFICATIONS on an S-level device fails this check, so the
        // user is sent to settings instead of seeing a request dialog.
        if (Build.VERSION.SDK_INT >= minVersion) {
            ActivityResultLauncher<String[]> permLauncher = getPermissionLauncher();
            String[] permArray = permissions.toArray(new String[0]);
            permLauncher.launch(permArray, null);
        } else {
            PermissionCallback callback = this.callback;
            Intent intent = buildSettingsIntent();
            callback.launchSettings(intent);
        }
    }

    public final Intent buildSettingsIntent() {
        // singleOrNull is non-null only for a one-element set, so the notification page is chosen
        // only when POST_NOTIFICATIONS is the sole permission.
        if (Intrinsics.areEqual(CollectionsKt.singleOrNull(permissions), "android.permission.POST_NOTIFICATIONS")) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
            return intent;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The app details action opens the page of the package named in this package URI.
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        return intent;
    }

    /** Opens the system settings page for these permissions. */
    public final void openAppSettings() {
        getContext().startActivity(buildSettingsIntent());
    }

    /**
     * Supplied by the subclass and used for grant checks, for the package name and for starting
     * settings.
     */
    public abstract Context getContext();

    /**
     * Supplied by the subclass and used to show the system permission request. Both launch calls
     * pass null as the second argument.
     */
    public abstract ActivityResultLauncher<String[]> getPermissionLauncher();

    /**
     * Receives either an immediate true when every permission is already granted, or a settings
     * intent when the SDK level is below the threshold.
     */
    public interface PermissionCallback {
        void onPermissionsResult(boolean granted);

        void launchSettings(Intent settingsIntent);
    }

}
