package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Size;

/**
 * The constructor argument is cast to a different type in each method, so only the method matching
 * its actual type may be called.
 */
public final class ThumbnailCallback implements ValueLoader.Source, AsyncImageLoader.Loader, io.sentry.util.runtime.a.a_2 {
    public final Object mId;

    public ThumbnailCallback(Object target) {
        mId = target;
    }

    @Override
    public Object loadValue() {
        return ((EventLogger) mId).getSnapshot();
    }

    /**
     * Creates a thumbnail from the provided bitmap, scaled to the widget size but never larger than the bitmap.
     */
    @Override
    public Object createThumbnail(Object bitmap, Object bitmap2) {
        AppWidgetBase widget = (WebcamAppWidgetUpdater) mId;
        Bitmap mCoverBitmap = (Bitmap) bitmap;
        ConnectionCloseHeaderHandler mPlaceholderBitmap = (ConnectionCloseHeaderHandler) bitmap2;
        // bitmap must be non-null.
        mCoverBitmap.getClass();
        Size widgetSize = widget.getWidgetSize();
        float density = widget.context.getResources().getDisplayMetrics().density;
        int scaledWidth = (int) (widgetSize.getWidth() * density);
        int scaledHeight = (int) (widgetSize.getHeight() * density);
        int bitmapWidth = mCoverBitmap.getWidth();
        // Target size is capped at the bitmap size, so the thumbnail is never upscaled. For
        // example, 100 dp at density 3 is 300 px, and on a 200 px wide bitmap it becomes 200.
        if (scaledWidth > bitmapWidth) {
            scaledWidth = bitmapWidth;
        }
        int bitmapHeight = mCoverBitmap.getHeight();
        if (scaledHeight > bitmapHeight) {
            scaledHeight = bitmapHeight;
        }
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(mCoverBitmap, scaledWidth, scaledHeight, 2);
        return thumbnail;
    }

    @Override
    public Object run() {
        return io.sentry.android.core.y0.a(((io.sentry.android.core.s0) this.mId).a);
    }
}
