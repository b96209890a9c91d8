/*
 * Animator listener that, when its animation starts, calls onLoadCleared on every DrawableTarget
 * in the owning drawable's callback list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final AnimatedDrawable owner;

    public AnimationStartListener(AnimatedDrawable drawable) {
        this.owner = drawable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        AnimatedDrawable drawable = this.owner;
        ArrayList arrayList = drawable.callbacks;
        // The superclass always gets the start event, but no target is notified when the drawable
        // has no callback list or its callbacks are suppressed.
        if (arrayList == null) {
            return;
        }
        if (drawable.callbacksSuppressed) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((DrawableTarget) it.next()).onLoadCleared(drawable);
        }
    }
}
