package unnamed;

import android.view.View;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;

/** A tap on the legacy animation's time box stops the animation and goes back to now. */
public final class TimeBoxClickListener implements View.OnClickListener {
    public final LegacyAnimationBaseFragment fragment;

    public TimeBoxClickListener(LegacyAnimationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        fragment.scroller.stopAnimation();
        fragment.scroller.setTimeAndNotify(System.currentTimeMillis(), false);
    }
}
