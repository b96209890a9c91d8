/*
 * Binds a layout whose root is a single TextView, so the binding keeps only that view and returns
 * it as the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_local_forecast_no_warnings: the row shown without warnings. */
public final class NoWarningsBinding implements ViewBinding {
    public final TextView rootView;

    public NoWarningsBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static NoWarningsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the layout root comes back rather than the parent. It is added
        // by hand only when attachToParent is set.
        View view = inflater.inflate(R.layout.item_local_forecast_no_warnings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new NoWarningsBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
