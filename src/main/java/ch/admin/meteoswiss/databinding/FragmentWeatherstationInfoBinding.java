/*
 * Binds the weather station info layout's views to typed final fields. inflate() inflates without
 * attaching, optionally adds the root to the parent, and looks up nine children by id in one loop.
 * It then passes them by index to the public constructor. The root itself is the ScrollView, so it
 * is not among the looked-up ids.
 */
package ch.admin.meteoswiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of layout fragment_weatherstation_info (unnamed.WeatherstationInfoFragment). */
public final class FragmentWeatherstationInfoBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView nameText;
    /**
     * Held as a plain View with no cast, so the layout may use any view type here. The same holds
     * for specialsContainer and additionalContainer.
     */
    public final View imageContainer;
    public final ImageView stationImage;
    public final LinearLayout infoContainer;
    public final View specialsContainer;
    public final TextView specialsText;
    public final LinearLayout parametersLayout;
    public final View additionalContainer;
    public final TextView additionalText;

    public FragmentWeatherstationInfoBinding(ScrollView root, TextView nameText, View imageContainer, ImageView stationImage,
            LinearLayout infoContainer, View specialsContainer, TextView specialsText, LinearLayout parametersLayout,
            View additionalContainer, TextView additionalText) {
        this.root = root;
        this.nameText = nameText;
        this.imageContainer = imageContainer;
        this.stationImage = stationImage;
        this.infoContainer = infoContainer;
        this.specialsContainer = specialsContainer;
        this.specialsText = specialsText;
        this.parametersLayout = parametersLayout;
        this.additionalContainer = additionalContainer;
        this.additionalText = additionalText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentWeatherstationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_weatherstation_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Indices follow this order: 0 nameText, 1 imageContainer, 2 stationImage, 3
        // infoContainer, 4 specialsContainer, 5 specialsText, 6 parametersLayout, 7
        // additionalContainer, 8 additionalText. The constructor call below relies on it.
        int[] ids = {R.id.nameText, R.id.imageContainer, R.id.stationImage, R.id.infoContainer, R.id.specialsContainer,
                R.id.specialsText, R.id.parametersLayout, R.id.additionalContainer, R.id.additionalText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first missing id ends inflation with this exception, so later ids go unchecked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Indices 1, 4 and 7 pass through uncast. The other views, and the root as ScrollView,
        // must match their casts or a ClassCastException follows.
        return new FragmentWeatherstationInfoBinding((ScrollView) view, (TextView) views[0], views[1], (ImageView) views[2],
                (LinearLayout) views[3], views[4], (TextView) views[5], (LinearLayout) views[6], views[7], (TextView) views[8]);
    }
}
