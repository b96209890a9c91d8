package unnamed;

import ch.admin.meteoswiss.R;

/**
 * The overview's precipitation card: the current precipitation image.
 */
public final class FlugabfertigungCard extends LoadingState {
    @Override
    public final void setupViews() {
        setTitle(R.string.flugwetter_overview_precipitation);
    }
}
