/*
 * Holds a lazily created process-wide singleton together with a lock state field and a shared
 * executor holder, and reports whether the caller runs on the Android main thread.
 */
package unnamed;

import android.os.Looper;

public final class AppDatabase extends ArgBufferBase {
    public static final ExecutorHolder sharedHolder = new ExecutorHolder();

    public final LockState lock = new LockState();

    public static volatile AppDatabase instance;

    public AppDatabase() {
        super(0);
    }

    /**
     * Returns the shared singleton instance.
     */
    public static AppDatabase getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the class monitor once
        // an instance exists, while the second null check inside the block stops two racing
        // threads from each creating one.
        if (instance != null) {
            return instance;
        }
        synchronized (AppDatabase.class) {
            if (instance == null) {
                instance = new AppDatabase();
            }
        }
        return instance;
    }

    public final boolean isOnMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return true;
        }
        return false;
    }
}
