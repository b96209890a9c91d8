/*
 * Binding of the location forecast info screen, which looks up no child views: it only inflates
 * the layout and keeps its LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of layout v3_fragment_location_forecast_info (LocationForecastInfoFragment). */
public final class V3FragmentLocationForecastInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public V3FragmentLocationForecastInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static V3FragmentLocationForecastInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is added to parent below only when
        // attachToParent is set, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.v3_fragment_location_forecast_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new V3FragmentLocationForecastInfoBinding((LinearLayout) root);
    }
}
