/*
 * Maps wake locks to tag strings; the weak keys let a wake lock be garbage-collected while still
 * in the map.
 */
package unnamed;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockTags {
    public static final WakeLockTags INSTANCE = new WakeLockTags();
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();
}
