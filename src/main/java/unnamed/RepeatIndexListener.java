/*
 * On every repeat, advances the owner's indicator index cyclically through spec.c and flags a
 * pending restart; with three entries, index 2 wraps to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RepeatIndexListener extends AnimatorListenerAdapter {
    public final SpinnerAnimatorDelegate owner;

    public RepeatIndexListener(SpinnerAnimatorDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        SpinnerAnimatorDelegate s = owner;
        s.indicatorIndex = (s.indicatorIndex + 1) % s.spec.c.length;
        s.pendingRestart = true;
    }
}
