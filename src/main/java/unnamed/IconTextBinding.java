/*
 * View binding for a layout whose root is a FrameLayout holding an icon ImageView and a label
 * TextView. inflate builds the view tree and adds it to the parent if asked. It then finds the
 * icon and then the label by id, and throws as soon as either is missing. getRoot returns the
 * FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout a;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    public IconTextBinding(@NonNull FrameLayout root, @NonNull ImageView icon, @NonNull TextView label) {
        this.a = root;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return IconTextBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps the returned view the inflated
        // root and not the parent; the parent still supplies the layout params.
        View view = layoutInflater.inflate(2131558524, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // id is set to the child being looked up before each search, so the exception below names
        // whichever child was missing.
        int id = 2131362050;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362050);
        if (imageView != null) {
            id = 2131362051;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362051);
            if (textView != null) {
                return new IconTextBinding((FrameLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.a;
    }
}
