/*
 * Base for danger map screens: keeps at most one WarningOverlay in the overlay container, shows a
 * warning region's name and its warnings in it, and closes it on back.
 */
package ch.admin.meteoswiss;

import android.view.View;

import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.shared.map.WarnregionType;

import java.util.ArrayList;
import java.util.List;

import navigation.ScreenConfig;

import data.WarnregionRepository;

import overlay.WarningOverlay;

public abstract class DangersMapBaseFragment<T> extends LegacyMapControllerFragment<T> {

    /**
     * Created lazily on the first show; null before that, and again after dismiss or view
     * destruction.
     */
    public WarningOverlay warningOverlay;

    @Override
    public ScreenConfig.ScreenType getScreenType() {
        return ScreenConfig.ScreenType.MAP;
    }

    public void showOverlayWithView(int warnregionId, ArrayList<Integer> activeIds, List<WarningEntry> warnings, WarnregionType warnregionType, Runnable dismissListener, View infoView) {
        // dismissListener is only used when the overlay is created; later calls keep the first
        // listener.
        if (warningOverlay == null) {
            warningOverlay = new WarningOverlay(findViewGroupById(R.id.overlay_container), dismissListener);
        }

        String title = WarnregionRepository.getInstance(getContext()).getWarnregionName(warnregionId, warnregionType);
        warningOverlay.show(title, warnings, activeIds, infoView);
    }

    public void showOverlay(int warnregionId, ArrayList<Integer> activeIds, List<WarningEntry> warnings, WarnregionType warnregionType, Runnable dismissListener) {
        showOverlayWithView(warnregionId, activeIds, warnings, warnregionType, dismissListener, null);
    }

    public void dismissOverlay() {
        if (warningOverlay != null) {
            warningOverlay.dismiss();
            // Nulled so the next show builds a fresh overlay.
            warningOverlay = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (warningOverlay != null && warningOverlay.isShowing()) {
            dismissOverlay();
            // The back press is consumed by closing the overlay.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so the next view creates its overlay in its own container.
        warningOverlay = null;
    }
}
