/*
 * Animator listener that branches on kind. Kind 0 notifies every DrawableTarget in a
 * TransitionHolder's list when the animation starts and when it ends. Kind 1 steps an
 * IndicatorState's index on each repeat. Any other pairing of kind and callback goes to the
 * adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationListener extends AnimatorListenerAdapter {
    /**
     * Chooses the behaviour in each callback, and it must match the runtime type of target because
     * each handled case casts it.
     */
    public final int kind;
    public final Object target;

    public AnimationListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                TransitionHolder holder = (TransitionHolder) target;
                // Looping over a copy lets a target add or remove entries of holder.h during
                // notification without disturbing this loop.
                ArrayList snapshot = new ArrayList(holder.h);
                int count = snapshot.size();
                for (int i = 0; i < count; i++) {
                    DrawableTarget t = (DrawableTarget) snapshot.get(i);
                    t.onLoadStarted(holder);
                }
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 1: {
                super.onAnimationRepeat(animator);
                IndicatorState state = (IndicatorState) target;
                // The index wraps at the length of state.f.c: with length 3 and g at 2, g becomes
                // 0.
                int nextIndex = (state.g + 1) % state.f.c.length;
                state.g = nextIndex;
                state.h = true;
                return;
            }
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0: {
                TransitionHolder holder = (TransitionHolder) target;
                ArrayList snapshot = new ArrayList(holder.h);
                int count = snapshot.size();
                for (int i = 0; i < count; i++) {
                    DrawableTarget t = (DrawableTarget) snapshot.get(i);
                    t.onLoadCleared(holder);
                }
                return;
            }
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
