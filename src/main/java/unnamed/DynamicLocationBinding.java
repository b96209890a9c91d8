/*
 * Wraps the suggested-location row, whose root is itself the name TextView, so name and getRoot
 * return the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_location_dynamic: a suggested location. */
public final class DynamicLocationBinding implements ViewBinding {
    public final TextView name;

    public DynamicLocationBinding(TextView root) {
        name = root;
    }

    public static DynamicLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_location_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast needs the layout's root element to be a TextView; any other root throws
        // ClassCastException.
        return new DynamicLocationBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return name;
    }
}
