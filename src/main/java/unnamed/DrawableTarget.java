/*
 * Base target for drawable loads; the placeholder callbacks do nothing unless a subclass overrides
 * them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
    public DrawableRequest request;

    public void onLoadStarted(final Drawable placeholderDrawable) {
    }

    public void onLoadCleared(final Drawable placeholderDrawable) {
    }
}
