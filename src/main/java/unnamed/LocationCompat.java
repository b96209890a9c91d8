/*
 * DEFAULT_FLAGS is always zero. Api28Impl forwards to LocationManager.isLocationEnabled, which
 * exists only from API 28, so callers must check the SDK level first.
 */
package unnamed;

import android.location.LocationManager;

import java.util.WeakHashMap;

/** @noinspection unused*/
public final class LocationCompat {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new WeakHashMap<>();
    }

    public static final class Api28Impl {
        public static boolean isLocationEnabledCompat(LocationManager locManager) {
            return locManager.isLocationEnabled();
        }
    }
}
