package unnamed;

import android.view.View;

import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;
import ch.admin.meteoswiss.shared.map.AnimationType;

/**
 * The precipitation-type button of the legacy precipitation animation: flips the RAIN_TYPE layer,
 * its button and data line, saves the choice under "animLayerPrecType" and rebuilds the layers.
 */
public final class RainTypeToggleListener implements View.OnClickListener {

    public final LegacyAnimationPrecipitationFragment fragment;

    public RainTypeToggleListener(LegacyAnimationPrecipitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = !fragment.activeTypes.contains(AnimationType.RAIN_TYPE);
        AppPreferences.getPreferences(fragment.getContext()).edit().putBoolean("animLayerPrecType", enabled).apply();
        if (enabled) {
            fragment.activeTypes.add(AnimationType.RAIN_TYPE);
        } else {
            fragment.activeTypes.remove(AnimationType.RAIN_TYPE);
        }
        fragment.rainTypeButton.setSelected(enabled);
        fragment.rainTypeLine.setActive(enabled);
        fragment.applyActiveTypes();
        fragment.overlayHandler.setTime(fragment.scroller.getTime());
    }
}
