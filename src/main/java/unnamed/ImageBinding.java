/*
 * Binds a layout whose root is itself an ImageView and exposes that one view through both fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    public final ImageView imageView;
    public final ImageView secondImageView;

    public ImageBinding(ImageView imageView, ImageView imageView2) {
        this.imageView = imageView;
        this.secondImageView = imageView2;
    }

    public static ImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View rootView = layoutInflater.inflate(2131558742, viewGroup, false);
        if (z) {
            viewGroup.addView(rootView);
        }
        // No child lookups are made, so this null check on the inflated root is the only check.
        if (rootView != null) {
            // Both fields refer to the same view, and the layout root must be an ImageView for the
            // cast to work.
            return new ImageBinding((ImageView) rootView, (ImageView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.imageView;
    }
}
