/*
 * Shares one Handler bound to the main thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
