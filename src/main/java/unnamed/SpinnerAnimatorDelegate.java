/*
 * Drives a three-segment progress indicator from a repeating 333 ms ObjectAnimator. On each frame,
 * ANIMATION_FRACTION splits the track at two interpolated points half a cycle apart, then
 * invalidates the drawable. When a restart is pending, the segment colors shift by one place.
 * resetState runs on every start: it gives each segment the first spec color and sets the gap to
 * half of spec.indicatorSize.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.Property;

import java.util.ArrayList;

public final class SpinnerAnimatorDelegate extends AnimatorDelegate<ObjectAnimator> {
    public static final Property<SpinnerAnimatorDelegate, Float> ANIMATION_FRACTION = new Property<SpinnerAnimatorDelegate, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(SpinnerAnimatorDelegate spinnerAnimatorDelegate) {
            return spinnerAnimatorDelegate.animationFraction;
        }

        @Override
        public void set(SpinnerAnimatorDelegate spinnerAnimatorDelegate, Float value) {
            // Stores the fraction, then converts it to whole milliseconds of the 333 ms cycle. The
            // int cast truncates, so 0.5 gives 166.
            int playtime = (int) ((spinnerAnimatorDelegate.animationFraction = value) * 333.0f);
            ArrayList<SegmentDrawer.IndicatorSegment> segments = spinnerAnimatorDelegate.segments;
            segments.get(0).start = 0.0f;
            // Dividing by 667 means one cycle covers only about half of the interpolator's input
            // range. For example, 166 ms gives 0.249.
            float fraction = playtime / 667.0f;
            SegmentDrawer.IndicatorSegment first = segments.get(0);
            SegmentDrawer.IndicatorSegment second = segments.get(1);
            TableInterpolator interpolator = spinnerAnimatorDelegate.interpolator;
            first.end = second.start = interpolator.getInterpolation(fraction);
            // The offset 0.49925038 equals 333/667, so the second split point runs one cycle's
            // width ahead of the first on the interpolator input.
            segments.get(1).end = segments.get(2).start = interpolator.getInterpolation(fraction + 0.49925038f);
            segments.get(2).end = 1.0f;
            // Colors rotate once per pending restart, and only while segment 1 ends below 1.0.
            // Segment 2 takes 1's color, segment 1 takes 0's, and segment 0 takes the spec color
            // at indicatorIndex.
            if (spinnerAnimatorDelegate.pendingRestart && segments.get(1).end < 1.0f) {
                segments.get(2).color = segments.get(1).color;
                segments.get(1).color = segments.get(0).color;
                // indicatorIndex must be a valid index into spec.colors, or this throws
                // ArrayIndexOutOfBoundsException.
                segments.get(0).color = spinnerAnimatorDelegate.spec.colors[spinnerAnimatorDelegate.indicatorIndex];
                spinnerAnimatorDelegate.pendingRestart = false;
            }
            spinnerAnimatorDelegate.drawable.invalidateSelf();
        }
    };
    public ObjectAnimator animator;
    public float animationFraction;
    public final TableInterpolator interpolator = new FastOutSlowInTrailingEdgeInterpolator();
    public int indicatorIndex = 1;
    public boolean pendingRestart;
    public final IndicatorSpec spec;

    @Override
    public void startAnimator() {
        // The animator is built once and reused; later starts only reset the state and start it
        // again.
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, new float[]{0.0f, 1.0f});
            this.animator.setDuration(333);
            // A null interpolator gives linear timing, so all easing comes from the table
            // interpolator in the property setter.
            this.animator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the animation loops until cancelAnimator is called.
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new SpinnerAnimatorListener(this));
        }
        restartAnimation();
        this.animator.start();
    }

    @Override
    public void cancelAnimator() {
        // The null check covers a cancel that comes before any start; after a cancel, the animator
        // is kept for the next start.
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public void setAnimationCallback(AnimationCallback animationCallback) {
    }

    @Override
    public void restartAnimation() {
        resetState();
    }

    @Override
    public void unregisterCallback() {
    }

    @Override
    public void invalidateAnimator() {
    }

    public SpinnerAnimatorDelegate(IndicatorSpec indicatorSpec) {
        super(3);
        this.spec = indicatorSpec;
    }

    public void resetState() {
        // Because indicatorIndex is reset to 1, the first color rotation after a reset uses the
        // second spec color, which must exist.
        this.pendingRestart = true;
        this.indicatorIndex = 1;
        for (SegmentDrawer.IndicatorSegment indicatorSegment : (ArrayList<SegmentDrawer.IndicatorSegment>) this.segments) {
            indicatorSegment.color = this.spec.colors[0];
            indicatorSegment.gap = this.spec.indicatorSize / 2;
        }
    }
}
