package unnamed;

import android.view.View;

import ch.admin.meteoswiss.HeavyHailFullscreenFragment;
import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.crowdsourcing.model.LegacyHailReport;

/**
 * The hail report button of the legacy precipitation animation: opens the hail screen at the
 * place of the last hail report sent from this device; with none stored, nothing opens.
 */
public final class HailReportClickListener implements View.OnClickListener {

    public final LegacyAnimationPrecipitationFragment fragment;

    public HailReportClickListener(LegacyAnimationPrecipitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LegacyHailReport last = LegacyHailReportStore.getLastLocation(fragment.requireContext());
        if (last != null) {
            MapControllerHelper.pushMapControllerFragment(fragment.requireActivity(),
                    HeavyHailFullscreenFragment.newInstance(last.getX(), last.getY(), null), true);
        }
    }
}
