/*
 * Binding for an item_home_card with title, text and button. inflate inflates the card and
 * attaches it when attachToParent is set. It then resolves title, text and button in turn; the
 * first one missing throws and ends the call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/**
 * The views of the home card of a blog post (layout item_home_card).
 */
public final class ItemHomeNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView text;
    @NonNull
    public final Button button;

    private ItemHomeNewsBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView text, @NonNull Button button) {
        this.root = root;
        this.title = title;
        this.text = text;
        this.button = button;
    }

    @NonNull
    public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached returns the card root instead of viewGroup, which keeps the
        // LinearLayout cast valid.
        View view = layoutInflater.inflate(R.layout.item_home_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        TextView title = find(view, R.id.home_card_title);
        TextView text = find(view, R.id.home_card_text);
        // home_card_button must be a Button in the layout. find does not check the class, so a
        // mismatch fails on this assignment.
        Button button = find(view, R.id.home_card_button);
        return new ItemHomeNewsBinding((LinearLayout) view, title, text, button);
    }

    private static <T extends View> T find(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        // The message joins the prefix with the full resource name taken from the view's
        // resources.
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
