/*
 * Copies each animated float value from the ValueAnimator onto the alpha of the host's target, so
 * the target's opacity follows the animation frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AlphaTarget host;

    public AlphaUpdateListener(AlphaTarget host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        float alpha = (Float) value;

        host.target.setAlpha(alpha);
    }
}
