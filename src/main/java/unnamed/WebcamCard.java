package unnamed;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.WebcamOverviewModel;

/**
 * The overview's webcam card: how many webcams there are to look at.
 */
public final class WebcamCard extends LoadingState {
    @Override
    public final void setupViews() {
        setTitle(R.string.webcam);
    }

    public final void showWebcams(WebcamOverviewModel model) {
        int count = model.getStations() != null ? model.getStations().size() : 0;
        showText(rootView.getResources().getQuantityString(R.plurals.flugwetter_overview_webcam_count, count, count));
    }
}
