/*
 * Moves the process lifecycle to paused when its resumed counter is zero. It then moves it to
 * stopped when the started counter is zero and a pause has been sent.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleDispatchRunnable implements Runnable {
    public final ProcessLifecycleOwner owner;

    public LifecycleDispatchRunnable(ProcessLifecycleOwner processLifecycleOwner) {
        this.owner = processLifecycleOwner;
    }

    @Override
    public final void run() {
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        LifecycleRegistry registry = processLifecycleOwner.registry;
        if (processLifecycleOwner.resumedCounter == 0) {
            processLifecycleOwner.pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        // Stop follows a pause only. pauseSent may have been set by this run or by an earlier one.
        if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            processLifecycleOwner.stopSent = true;
        }
    }
}
