package unnamed;

import android.view.View;

import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;

/**
 * The lightning button of the legacy precipitation animation: flips the lightning layer, saves the
 * choice under "animLayerLightning" and rebuilds the layers at the scroller's time.
 */
public final class LightningToggleListener implements View.OnClickListener {

    public final LegacyAnimationPrecipitationFragment fragment;

    public LightningToggleListener(LegacyAnimationPrecipitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = !fragment.lightningButton.isSelected();
        AppPreferences.getPreferences(fragment.getContext()).edit().putBoolean("animLayerLightning", enabled).apply();
        fragment.setLightningEnabled(enabled);
        fragment.applyActiveTypes();
        fragment.overlayHandler.setTime(fragment.scroller.getTime());
    }
}
