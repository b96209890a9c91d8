/*
 * Holds the description row at the top of the saved locations list, whose inflated layout root is
 * itself the text view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_locations_description: the explanation at the top of the saved locations. */
public final class LocationsDescriptionBinding implements ViewBinding {
    public final TextView description;

    public LocationsDescriptionBinding(TextView root) {
        description = root;
    }

    public static LocationsDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attachToParent alone decides whether the row is added to
        // parent. The cast requires the layout's root to be a TextView.
        View view = inflater.inflate(R.layout.item_locations_description, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new LocationsDescriptionBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return description;
    }
}
