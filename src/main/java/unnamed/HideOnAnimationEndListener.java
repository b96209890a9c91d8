/*
 * Animator listener that hides the owner's bar view once an animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationViewBinding $owner;

    public HideOnAnimationEndListener(final AnimationViewBinding $owner) {
        super();
        this.$owner = $owner;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        animator.getClass();
        // 8 is View.GONE, so the bar also stops taking up layout space.
        this.$owner.barView.setVisibility(8);
    }
}
