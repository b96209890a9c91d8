package unnamed;

import android.widget.ImageView;

/**
 * A failed image load of ImageViewLoader: handed to its dispatcher when one is set (the view keeps
 * what it shows).
 */
public final class ImageLoadErrorCallback implements AsyncImageLoader.ErrorListener {
    public final ImageViewLoader owner;
    public final ImageView view;
    public final ImageRequest request;

    public ImageLoadErrorCallback(ImageViewLoader owner, ImageView view, ImageRequest request) {
        this.owner = owner;
        this.view = view;
        this.request = request;
    }

    @Override
    public void onError(Exception error) {
        AsyncImageLoader.ErrorListener dispatcher = owner.dispatcher;
        if (dispatcher != null) {
            dispatcher.onError(error);
        }
    }
}
