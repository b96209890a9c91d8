package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.PhotoDetailActivity;

/**
 * The loaded photo of PhotoDetailActivity (already set on its view): hides the loading overlay and
 * fades and grows the photo to full size over 200 ms.
 */
public final class PhotoLoadCallback implements AsyncImageLoader.ResultCallback<Bitmap, ImageRequest> {
    public final PhotoDetailActivity activity;

    public PhotoLoadCallback(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap result, ImageRequest task) {
        StyledDialog.dismiss(activity.loadingView);
        activity.photoView.animate().setDuration(200L).scaleX(1.0f).scaleY(1.0f).alpha(1.0f);
    }
}
