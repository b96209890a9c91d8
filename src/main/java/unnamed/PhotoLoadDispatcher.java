package unnamed;

import ch.admin.meteoswiss.PhotoDetailActivity;

/**
 * A failed photo load of PhotoDetailActivity: shows the error with a retry.
 */
public final class PhotoLoadDispatcher implements AsyncImageLoader.ErrorListener {
    public final PhotoDetailActivity activity;

    public PhotoLoadDispatcher(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception error) {
        activity.showError(error);
    }
}
