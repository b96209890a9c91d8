/*
 * A Runnable that checks one timestamp against the fragment's last loaded data and enables or
 * disables the lightning and hail buttons to match. It does nothing while the fragment is not
 * visible. The status text is refreshed when either setButtonEnabled call returns true.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.AnimationPrecipitationFragment;
import ch.admin.meteoswiss.animations.AnimationOverviewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonVisibilityUpdater implements Runnable {
    public final AnimationPrecipitationFragment fragment;
    public final long time;

    public ButtonVisibilityUpdater(AnimationPrecipitationFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public final void run() {
        AnimationPrecipitationFragment animationPrecipitationFragment = this.fragment;
        if (animationPrecipitationFragment.isVisible()) {
            AnimationOverviewModel animationOverviewModel = animationPrecipitationFragment.getLastData();
            long j = this.time;
            // Lightning stays enabled when there is no data. Otherwise the time must lie inside
            // the inclusive lightning range of the active data set: the Flugwetter range when
            // getFlugwetterData is true, the regular range otherwise.
            boolean lightningEnabled = animationOverviewModel == null
                    || !animationPrecipitationFragment.getFlugwetterData() && animationOverviewModel.getFirstBlitz() <= j && j <= animationOverviewModel.getLastBlitz()
                    || animationPrecipitationFragment.getFlugwetterData() && animationOverviewModel.getFirstBlitzFlugwetter() <= j && j <= animationOverviewModel.getLastBlitzFlugwetter();
            View view = animationPrecipitationFragment.lightningButton;
            // A null view means the lateinit property was never assigned, so this throws instead
            // of continuing.
            if (view == null) {
                Intrinsics.throwUninitializedProperty("lightningButton");
                throw null;
            }
            boolean buttonEnabled = AnimationPrecipitationFragment.Companion.setButtonEnabled(view, lightningEnabled);
            AnimationOverviewModel animationOverviewModel2 = animationPrecipitationFragment.getLastData();
            boolean hailEnabled = true;
            if (animationOverviewModel2 != null) {
                // Hail needs the time to lie between the first valid timestamp and the current
                // clock, inclusive, so a future time disables it.
                hailEnabled = animationOverviewModel2.getFirstValidTimestamp().longValue() <= j && j <= System.currentTimeMillis();
            }
            View view2 = animationPrecipitationFragment.hagelButton;
            if (view2 == null) {
                Intrinsics.throwUninitializedProperty("hagelButton");
                throw null;
            }
            // The non-short-circuit | makes sure the hail button is always updated, even when the
            // lightning call already returned true.
            if (AnimationPrecipitationFragment.Companion.setButtonEnabled(view2, hailEnabled) | buttonEnabled) {
                animationPrecipitationFragment.updateStatusText();
            }
        }
    }
}
