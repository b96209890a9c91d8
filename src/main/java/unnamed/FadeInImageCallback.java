/*
 * When an image result arrives, fades the stored panorama view from fully transparent to opaque
 * over 300 milliseconds.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.view.PanoramaImageView;

public final class FadeInImageCallback implements HotspotOverlayCallbacks.OverlayHost, AsyncImageLoader.ResultCallback {
    public final Object function;

    public FadeInImageCallback(Object obj) {
        this.function = obj;
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        // Both result arguments are ignored.
        View view = (PanoramaImageView) this.function;
        view.setAlpha(0.0F);
        view.animate().alpha(1.0F).setDuration(300L);
    }
}
