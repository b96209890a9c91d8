/*
 * Runs a group of view animations together and reports the group's start and end to an optional
 * PlaybackController. start() gives each ViewAnimation the shared delay and interpolator, hooks in
 * the shared callback only when a listener is set, then starts each view's animator. The running
 * flag keeps start() and cancel() from acting twice. The shared callback counts end events, and
 * once the count equals the number of animators it calls release and resets its own state and
 * running.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationSequence {
    public final AnimationCallbacks adapterListener = new AnimationCallbacks(6) {
        public boolean started = false;
        public int finishedCount = 0;

        @Override
        public final void onAnimationStart() {
            // Each animator fires its own start event, so the flag lets only the first one call
            // stop on the listener.
            if (!this.started) {
                this.started = true;
                PlaybackController playbackController = AnimationSequence.this.listener;
                if (playbackController != null) {
                    playbackController.stop();
                }
            }
        }

        @Override
        public final void onAnimationEnd() {
            int i = this.finishedCount + 1;
            this.finishedCount = i;
            AnimationSequence animationSequence = AnimationSequence.this;
            // Ends are counted, not matched to animators: with three animators the third end,
            // whichever animator sends it, triggers release and the reset.
            if (i == animationSequence.animators.size()) {
                PlaybackController playbackController = animationSequence.listener;
                if (playbackController != null) {
                    playbackController.release();
                }
                // Resetting both counters lets the same sequence be started again and reported
                // afresh.
                this.finishedCount = 0;
                this.started = false;
                animationSequence.running = false;
            }
        }
    };
    public final ArrayList<ViewAnimation> animators = new ArrayList<>();
    /**
     * -1 means no shared delay; start() applies only values of zero or more, so 0 is a real,
     * explicit delay.
     */
    public long startDelay = -1;
    public Interpolator interpolator = null;
    public PlaybackController listener = null;
    public boolean running = false;

    /**
     * Does nothing unless a start is in progress.
     */
    public final void cancel() {
        if (!this.running) {
            return;
        }
        Iterator<ViewAnimation> it = this.animators.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
        this.running = false;
    }

    public final void start() {
        if (this.running) {
            return;
        }
        Iterator<ViewAnimation> it = this.animators.iterator();
        while (it.hasNext()) {
            ViewAnimation next = it.next();
            long j = this.startDelay;
            if (j >= 0) {
                next.setStartDelay(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // If the referenced view is gone, the interpolator step and the start for that
                // entry are both skipped.
                View view = next.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The shared callback is attached only when a listener is set, so only then are start
            // and end events counted.
            if (this.listener != null) {
                next.setListener(this.adapterListener);
            }
            View view2 = next.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        // Set after the loop even when no referenced view was left to start.
        this.running = true;
    }
}
