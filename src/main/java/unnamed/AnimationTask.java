/*
 * Runnable that holds a fragment and three long values; running it passes the start time, end time
 * and duration, in that order, to the fragment's scroller through setBoundaries.
 */
package unnamed;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;

public final class AnimationTask implements Runnable {
    public final LegacyAnimationBaseFragment fragment;
    public final long startTime;
    public final long endTime;
    public final long duration;

    public AnimationTask(
            LegacyAnimationBaseFragment fragment,
            long startTime,
            long endTime,
            long duration) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public final void run() {
        fragment.scroller.setBoundaries(startTime, endTime, duration);
    }
}
