/*
 * Click handler that toggles the user hail layer of the precipitation animation. The new state is
 * the opposite of whether USER_HAGEL is currently active.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;
import ch.admin.meteoswiss.shared.map.AnimationType;

public final class LegacyHailToggleListener implements View.OnClickListener {

    public final LegacyAnimationPrecipitationFragment fragment;

    public LegacyHailToggleListener(final LegacyAnimationPrecipitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LegacyAnimationPrecipitationFragment animationPrecipitationFragment = this.fragment;
        boolean z = !animationPrecipitationFragment.activeTypes.contains(AnimationType.USER_HAGEL);
        SharedPreferences preferences = AppPreferences.getPreferences(animationPrecipitationFragment.getContext());
        // apply() stores the choice under "animLayerHail" without blocking the click.
        preferences.edit().putBoolean("animLayerHail", z).apply();
        // The flag is set before applyActiveTypes recomputes the layers; the overlay is then set
        // to the scroller's current time.
        animationPrecipitationFragment.setUserHailEnabled(z);
        animationPrecipitationFragment.applyActiveTypes();
        animationPrecipitationFragment.overlayHandler.setTime(animationPrecipitationFragment.scroller.getTime());
    }
}
