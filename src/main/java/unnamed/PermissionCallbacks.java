package unnamed;

import android.content.Intent;

/**
 * A permission request's callback made of parts: the result goes to granted and rationale, the
 * settings intent (when the permission can no longer be asked for) to denied.
 */
public final class PermissionCallbacks implements PermissionRequester2.PermissionCallback {
    public final ValueConsumer granted;
    public final ValueConsumer denied;
    public final ValueConsumer rationale;

    public PermissionCallbacks(ValueConsumer granted, ValueConsumer denied, ValueConsumer rationale) {
        this.granted = granted;
        this.denied = denied;
        this.rationale = rationale;
    }

    @Override
    public void onPermissionsResult(boolean isGranted) {
        granted.accept(isGranted);
        rationale.accept(isGranted);
    }

    @Override
    public void launchSettings(Intent settingsIntent) {
        denied.accept(settingsIntent);
    }
}
