/*
 * Deferred task whose type chooses what to do with target. Type 0 treats target as a
 * FragmentManager and walks its back-stack listeners. Any other type treats target as
 * AnimationCallbacks and redraws the fragment's scroller.
 */
package unnamed;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.LegacyAnimationBaseFragment.AnimationCallbacks;

public final class ViewUpdateTask implements Runnable {
    public final int type;
    public final Object target;

    public ViewUpdateTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object localObject = this.target;
        switch(this.type) {
            case 0:
                // The loop only calls getClass on each listener, which throws if an entry is null.
                for (androidx.fragment.app.FragmentManager.OnBackStackChangedListener entry : androidx.fragment.app.BackStackListeners.of((androidx.fragment.app.FragmentManager) localObject)) {
                    entry.getClass();
                }
                return;
            default: {
                LegacyAnimationBaseFragment fragment = ((AnimationCallbacks) localObject).fragment;
                // The redraw happens only while the fragment is visible. Otherwise the task does
                // nothing.
                if (fragment.isVisible()) {
                    fragment.scroller.invalidate();
                }
                return;
            }
        }
    }
}
