/*
 * Drives a view group's height from an int ValueAnimator. On each frame it writes the animated
 * value into the group's layout params and requests a layout; BottomToast uses it for the stacked
 * message container.
 */
package ch.admin.meteoswiss.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup group;

    public HeightUpdateListener(ViewGroup viewGroup) {
        group = viewGroup;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int heightValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
        layoutParams.height = heightValue;
        group.requestLayout();
    }
}
