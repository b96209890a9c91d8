/*
 * Inflates the attribution content straight into its parent, which then serves as the binding's
 * root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of the merge layout map_attribution (MapAttributionView's content). */
public final class MapAttributionBinding implements ViewBinding {
    public final View rootView;

    public MapAttributionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MapAttributionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own and must inflate into a parent, so a null parent
        // is refused up front.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.map_attribution, parent);
        return new MapAttributionBinding(parent);
    }
}
