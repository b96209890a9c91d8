/*
 * Animation update listener that invalidates, on each update, the parent of outer.animatedView,
 * reached by casting owner to AnimatedViewHost.OwnerHolder, so that parent redraws while the
 * animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewOwner owner;

    public InvalidatingUpdateListener(ViewOwner owner, View animatedView) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((View) ((AnimatedViewHost.OwnerHolder) owner).outer.animatedView.getParent()).invalidate();
    }
}
