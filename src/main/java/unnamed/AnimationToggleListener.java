/*
 * Toggles the fragment's animation scroller on each click: a running animation is stopped,
 * otherwise one is started. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.animations.AnimationScroller;

public final class AnimationToggleListener implements View.OnClickListener {
    public final LegacyAnimationBaseFragment fragment;

    public AnimationToggleListener(LegacyAnimationBaseFragment animationBaseFragment) {
        this.fragment = animationBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        LegacyAnimationBaseFragment animationBaseFragment = this.fragment;
        // The running state is read once before acting, so one click issues either a stop or a
        // start, never both.
        boolean running = animationBaseFragment.scroller.isAnimationRunning();
        AnimationScroller scroller = animationBaseFragment.scroller;
        if (running) {
            scroller.stopAnimation();
        } else {
            scroller.startAnimation();
        }
    }
}
