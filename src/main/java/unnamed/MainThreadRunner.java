/*
 * Posts runnables to run later on the main thread, through one shared handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
