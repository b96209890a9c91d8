/*
 * Holds the views of the precipitation probability detail layout. inflate builds the layout
 * detached and attaches it to the parent on request. It then looks up the three child views by id
 * and stops with an exception when any one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/**
 * Binding of layout fragment_precipitation_probability_detail (PrecipitationProbabilityDetailFragment):
 * the probability map, the threshold text and the threshold buttons.
 */
public final class ThresholdSheet implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView probabilityMap;
    public final TextView thresholdText;
    public final LinearLayout thresholdButtons;

    public ThresholdSheet(LinearLayout rootView, ImageView probabilityMap, TextView thresholdText, LinearLayout thresholdButtons) {
        this.rootView = rootView;
        this.probabilityMap = probabilityMap;
        this.thresholdText = thresholdText;
        this.thresholdButtons = thresholdButtons;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ThresholdSheet inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params; with attachToParent true it must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_precipitation_probability_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView probabilityMap = ViewBindings.findChildViewById(root, R.id.probabilityMap);
        TextView thresholdText = ViewBindings.findChildViewById(root, R.id.thresholdText);
        LinearLayout thresholdButtons = ViewBindings.findChildViewById(root, R.id.thresholdButtons);
        // A single missing child stops creation, so every field of a returned sheet is non-null.
        if (probabilityMap == null || thresholdText == null || thresholdButtons == null) {
            throw new NullPointerException("Missing required view in fragment_precipitation_probability_detail");
        }
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        return new ThresholdSheet((LinearLayout) root, probabilityMap, thresholdText, thresholdButtons);
    }
}
