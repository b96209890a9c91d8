/*
 * When an image load finishes, makes the held view, cast to PanoramaImageView, fully transparent
 * and fades it back to opaque over 300 ms.
 */
package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.view.PanoramaImageView;

public final class PanoramaFadeInCallback implements AsyncImageLoader.ResultCallback {

    public final Object view;

    public PanoramaFadeInCallback(Object obj) {
        this.view = obj;
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        PanoramaImageView panoramaImageView = (PanoramaImageView) view;
        Bitmap bitmap = (Bitmap) obj;
        ImageRequest request = (ImageRequest) obj2;
        panoramaImageView.setAlpha(0.0f);
        panoramaImageView.animate().alpha(1.0f).setDuration(300L);
    }
}
