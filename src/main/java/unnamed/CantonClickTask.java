package unnamed;

import ch.admin.meteoswiss.AirQualityFragment;

/**
 * A click on a canton (or on a hotspot icon in it) of the air quality map: shows the canton's name
 * in place of the description shown before.
 */
public final class CantonClickTask implements Runnable {
    public final AirQualityFragment fragment;
    public final String canton;
    public final String cantonShort;
    public final boolean isIcon;

    public CantonClickTask(AirQualityFragment fragment, String canton, String cantonShort, boolean isIcon) {
        this.fragment = fragment;
        this.canton = canton;
        this.cantonShort = cantonShort;
        this.isIcon = isIcon;
    }

    @Override
    public final void run() {
        if (fragment.getContentView() == null) {
            return;
        }
        if (fragment.pendingPopup != null) {
            fragment.pendingPopup.hide();
        }
        DescriptionToast popup = new DescriptionToast(fragment.getContentView(), canton);
        popup.show();
        fragment.pendingPopup = popup;
    }
}
