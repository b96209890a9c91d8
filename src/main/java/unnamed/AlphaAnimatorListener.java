/*
 * Copies each value a ValueAnimator produces onto the alpha of the host's view, so the view's
 * transparency follows the running animation.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final AlphaHost host;
    
    public AlphaAnimatorListener(AlphaHost host) {
        this.host = host;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float floatValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        this.host.view.setAlpha(floatValue);
    }
}
