package unnamed;

import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;

/**
 * After a time change of the legacy precipitation animation: each layer button is enabled only
 * where its data line has data at that time; the title follows when one changed.
 */
public final class TimeLabelRunnable implements Runnable {

    public final LegacyAnimationPrecipitationFragment fragment;
    public final long time;

    public TimeLabelRunnable(LegacyAnimationPrecipitationFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public final void run() {
        boolean lightningChanged = LegacyAnimationPrecipitationFragment.setViewEnabled(
                fragment.lightningButton, fragment.lightningLine.isWithinRanges(time));
        boolean hailChanged = LegacyAnimationPrecipitationFragment.setViewEnabled(
                fragment.userHailButton, fragment.hailLine.isWithinRanges(time));
        boolean rainTypeChanged = LegacyAnimationPrecipitationFragment.setViewEnabled(
                fragment.rainTypeButton, fragment.rainTypeLine.isWithinRanges(time));
        if (lightningChanged || hailChanged || rainTypeChanged) {
            fragment.updateTitle();
        }
    }
}
