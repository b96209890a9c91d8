package s5;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import q9.AccessGate;

/**
 * Makes a screen's AccessGate. Call it while the fragment is created (a field or the
 * constructor): the permission request is registered with the fragment then.
 */
public final class StateHelper {
    private StateHelper() {
    }

    public static AccessGate create(Fragment fragment) {
        return new AccessGate(fragment, null, null);
    }

    public static AccessGate create(Fragment fragment, Consumer<Boolean> onResult) {
        return new AccessGate(fragment, onResult, null);
    }

    public static AccessGate create(Fragment fragment, Consumer<Boolean> onResult, Runnable onDenied) {
        return new AccessGate(fragment, onResult, onDenied);
    }
}
