/*
 * Binding of the saved-locations settings screen: inflate creates the layout, and the constructor
 * fetches the toolbar and the list from its LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of v3_fragment_settings_forecast_locations: the saved-locations settings screen. */
public final class V3FragmentSettingsForecastLocationsBinding implements ViewBinding {
    public final LinearLayout root;
    public final V3Toolbar toolbar;
    public final RecyclerView recyclerView;

    public V3FragmentSettingsForecastLocationsBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null without throwing when an id is missing, so these fields can be
        // null. The bindings that check each lookup throw instead.
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static V3FragmentSettingsForecastLocationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The view is added to it afterwards if
        // attachToParent is set, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.v3_fragment_settings_forecast_locations, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new V3FragmentSettingsForecastLocationsBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
