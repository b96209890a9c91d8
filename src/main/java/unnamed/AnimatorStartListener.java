/*
 * Animator listener that overrides only the start callback; the other callbacks keep the adapter's
 * empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStartListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationStart(final Animator animator) {
        throw null;
    }
}
