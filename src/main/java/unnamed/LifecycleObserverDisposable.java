/*
 * Undoes a lifecycle registration. It removes the observer from the owner's lifecycle, then runs
 * the pause-or-dispose step of the effect result stored in the shared ValueRef, if one was stored.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements RepeatedTask {
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleStateHandler observer;
    public final ValueRef result;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, LifecycleStateHandler observer, ValueRef result) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.result = result;
    }

    @Override
    public final void release() {
        // The observer is removed first, so no further lifecycle events reach it while the
        // result's cleanup runs.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
        LifecycleEffectResult effectResult = (LifecycleEffectResult) this.result.value;
        // The ref holds null when no effect result was ever stored, and then there is nothing to
        // run.
        if (effectResult != null) {
            effectResult.runPauseOrOnDisposeEffect();
        }
    }
}
