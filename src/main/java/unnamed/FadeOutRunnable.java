/*
 * Performs a deferred UI update on a LegacyAnimationBaseFragment. When run on a visible fragment,
 * it stores the saved time and clears error, message and styled-dialog overlays from the content
 * view. It then fades out the hint view and updates the time labels with the stored label time and
 * animation flag.
 */
package unnamed;

import ch.admin.meteoswiss.HideViewListener;
import ch.admin.meteoswiss.LegacyAnimationBaseFragment;

public final class FadeOutRunnable implements Runnable {
    public final LegacyAnimationBaseFragment fragment;
    public final long savedTime;
    public final long labelTime;
    public final boolean animated;

    public FadeOutRunnable(LegacyAnimationBaseFragment fragment, long savedTime, long labelTime, boolean animated) {
        this.fragment = fragment;
        this.savedTime = savedTime;
        this.labelTime = labelTime;
        this.animated = animated;
    }

    @Override
    public final void run() {
        LegacyAnimationBaseFragment fragment = this.fragment;
        // An invisible fragment is left untouched, including its savedTime.
        if (!fragment.isVisible()) {
            return;
        }
        fragment.savedTime = this.savedTime;
        AnimationHelper.removeError(fragment.getContentView());
        MessageDialog.hideFrom(fragment.getContentView());
        StyledDialog.dismiss(fragment.getContentView());

        // A hint whose visibility is not 8 fades to alpha 0 over 200 ms, with a HideViewListener
        // for the fragment as the animation listener.
        if (fragment.hintView.getVisibility() != 8) {
            fragment.hintView.animate().alpha(0.0F).setDuration(200L).setListener(new HideViewListener(fragment));
        }

        fragment.updateTimeLabels(this.labelTime, this.animated);
    }
}
