/*
 * Inflates item_locations_action and wraps its root, which must be a TextView, as a ViewBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_locations_action: the row that adds a location. */
public final class ActionRowBinding implements ViewBinding {
    public final TextView root;

    public ActionRowBinding(TextView root) {
        this.root = root;
    }

    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row parent's layout params;
        // attaching is then done by hand.
        View view = inflater.inflate(R.layout.item_locations_action, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout root is not a TextView.
        return new ActionRowBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
