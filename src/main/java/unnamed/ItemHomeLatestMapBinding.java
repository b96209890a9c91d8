/*
 * Binding for an item_home_card shown with a title and an image. inflate builds the card, attaches
 * it only when asked, then resolves the title before the image. The first absent id ends the call
 * with an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/**
 * The views of the home card of the latest map image (layout item_home_card).
 */
public final class ItemHomeLatestMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;

    private ItemHomeLatestMapBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull ImageView image) {
        this.root = root;
        this.title = title;
        this.image = image;
    }

    @NonNull
    public static ItemHomeLatestMapBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the card itself, which is what the LinearLayout
        // cast below needs.
        View view = layoutInflater.inflate(R.layout.item_home_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        TextView title = find(view, R.id.home_card_title);
        ImageView image = find(view, R.id.home_card_image);
        return new ItemHomeLatestMapBinding((LinearLayout) view, title, image);
    }

    private static <T extends View> T find(View view, int id) {
        // Looks among the descendants of view only; a null from the lookup becomes a
        // NullPointerException carrying the resource name.
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
