package q9;

import android.Manifest;
import android.content.Intent;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import java.util.Collections;

import unnamed.MultiplePermissionsRequester;
import unnamed.PermissionRequester2;

/**
 * A screen's gate to push notifications: whether the app may post them, and a request for that
 * permission through the app's permission requester. The result goes to onResult; where the
 * permission can no longer be asked for, onDenied runs, or, without one, the notification
 * settings open.
 */
public final class AccessGate implements PermissionRequester2.PermissionCallback {
    private final Fragment fragment;
    private final Consumer<Boolean> onResult;
    private final Runnable onDenied;
    private final MultiplePermissionsRequester requester;

    public AccessGate(Fragment fragment, Consumer<Boolean> onResult, Runnable onDenied) {
        this.fragment = fragment;
        this.onResult = onResult;
        this.onDenied = onDenied;
        this.requester = new MultiplePermissionsRequester(fragment,
                Collections.singleton(Manifest.permission.POST_NOTIFICATIONS), this);
    }

    public boolean isGranted() {
        return requester.allPermissionsGranted();
    }

    public void request() {
        requester.requestPermissions();
    }

    @Override
    public void onPermissionsResult(boolean granted) {
        if (onResult != null) {
            onResult.accept(granted);
        }
    }

    @Override
    public void launchSettings(Intent settingsIntent) {
        if (onDenied != null) {
            onDenied.run();
        } else if (fragment.isAdded()) {
            fragment.startActivity(settingsIntent);
        }
    }
}
