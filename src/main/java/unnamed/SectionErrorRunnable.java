package unnamed;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;

/**
 * A section of the legacy animation failed to load: the toolbar shows its error icon, and a tap
 * on it loads the animation's data again.
 */
public final class SectionErrorRunnable implements Runnable {
    public final LegacyAnimationBaseFragment.AnimationCallbacks callbacks;

    public SectionErrorRunnable(LegacyAnimationBaseFragment.AnimationCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override public void run() {
        LegacyAnimationBaseFragment fragment = callbacks.fragment;
        if (fragment.isAdded()) {
            fragment.getNavigator().showError(fragment::loadData);
        }
    }
}
