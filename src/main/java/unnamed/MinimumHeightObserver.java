/*
 * Applies each reported height to the fragment's scroller as its minimum height.
 */
package unnamed;

import androidx.lifecycle.Observer;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.animations.AnimationScroller;

/**
 * Gives the legacy time bar the height that its lines and labels need.
 */
public final class MinimumHeightObserver implements Observer<Integer> {
    public final LegacyAnimationBaseFragment fragment;

    public MinimumHeightObserver(LegacyAnimationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer value) {
        AnimationScroller scroller = fragment.scroller;
        // Skips a missing scroller, a null or non-positive value and an unchanged height, so a
        // repeated value triggers no relayout.
        if (scroller != null && value != null && value > 0 && scroller.getMinimumHeight() != value) {
            scroller.setMinimumHeight(value);
            scroller.requestLayout();
        }
    }
}
