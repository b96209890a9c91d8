/*
 * Gives typed access to a saved-location row's root layout and its name text, looking the name up
 * once at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_location_manual: a saved location. */
public final class ManualLocationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;

    public ManualLocationBinding(LinearLayout root) {
        this.root = root;
        name = root.findViewById(R.id.name);
    }

    public static ManualLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to parent only when attachToParent is true; passing parent
        // still gives the row its layout params.
        View view = inflater.inflate(R.layout.item_location_manual, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ManualLocationBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
