/*
 * Subclass of AsyncImageLoader's result callback whose deliver hook forwards the bitmap and its
 * request, together with the ImageView fixed at construction, to the owning ImageViewLoader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded image in the view of ImageViewLoader's request.
 */
public final class ImageResultCallback extends AsyncImageLoader.BitmapResultCallback<Bitmap, ImageRequest> {
    public final ImageViewLoader owner;
    public final ImageView view;

    public ImageResultCallback(ImageViewLoader owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    protected void deliver(Bitmap bitmap, ImageRequest request) {
        owner.deliver(bitmap, request, view);
    }
}
