/*
 * When run, fails a pending task with IOException "TIMEOUT" and logs only if that call completed
 * the task; a task that is already complete is left unchanged.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource callback;

    public TimeoutRunnable(TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        IOException iOException = new IOException("TIMEOUT");
        if (this.callback.trySetException(iOException)) {
            Log.w("Rpc", "No response");
        }
    }
}
