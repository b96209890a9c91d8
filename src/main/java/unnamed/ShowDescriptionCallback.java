package unnamed;

import ch.admin.meteoswiss.AirQualityFragment;

/**
 * Run when the map drops its selected region: the description shown for it goes away.
 */
public final class ShowDescriptionCallback implements Runnable {
    public final AirQualityFragment fragment;

    public ShowDescriptionCallback(AirQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MainThreadRunner.post(() -> {
            if (fragment.pendingPopup != null) {
                fragment.pendingPopup.hide();
                fragment.pendingPopup = null;
            }
        });
    }
}
