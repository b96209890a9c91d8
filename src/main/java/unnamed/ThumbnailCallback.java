package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Size;

/**
 * Image loader step of the radar and webcam widgets: the target is the widget.
 */
public final class ThumbnailCallback implements AsyncImageLoader.Loader<Bitmap, ConnectionCloseHeaderHandler, Bitmap> {
    public final Object mId;

    public ThumbnailCallback(Object target) {
        mId = target;
    }

    /**
     * Creates a thumbnail from the provided bitmap, scaled to the widget size but never larger than the bitmap.
     */
    @Override
    public Bitmap loadFrom(Bitmap bitmap, ConnectionCloseHeaderHandler bitmap2) {
        AppWidgetBase widget = (AppWidgetBase) mId;
        Bitmap mCoverBitmap = bitmap;
        ConnectionCloseHeaderHandler mPlaceholderBitmap = bitmap2;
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
}
