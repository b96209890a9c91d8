package unnamed;

import ch.admin.meteoswiss.R;

/**
 * The overview's wind card: the wind preview image.
 */
public final class GaforCard extends LoadingState {
    @Override
    public final void setupViews() {
        setTitle(R.string.flugwetter_wind);
    }
}
