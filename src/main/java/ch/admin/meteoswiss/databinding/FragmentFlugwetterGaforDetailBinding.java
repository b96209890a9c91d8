/*
 * Binds the GAFOR detail layout's views to typed final fields. inflate() inflates without
 * attaching, optionally adds the root to the parent, and looks up the five children by id in one
 * loop. It then casts each found view by its index into the public constructor. That constructor
 * can also take views already at hand, with no lookup.
 */
package ch.admin.meteoswiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

/** Binding of layout fragment_flugwetter_gafor_detail (FlugwetterGaforDetailHostFragment). */
public final class FragmentFlugwetterGaforDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final V3Toolbar toolbar;
    public final SlidingTabbar tabs;
    public final FrameLayout content;
    public final ImageView image;
    public final ProgressBar progress;

    public FragmentFlugwetterGaforDetailBinding(LinearLayout root, V3Toolbar toolbar, SlidingTabbar tabs, FrameLayout content,
            ImageView image, ProgressBar progress) {
        this.root = root;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.content = content;
        this.image = image;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentFlugwetterGaforDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_flugwetter_gafor_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The order here fixes the indices used below: 0 toolbar, 1 tabs, 2 content, 3 image, 4
        // progress. Adding or moving an id means changing the casts to match.
        int[] ids = {R.id.toolbar, R.id.tabs, R.id.content, R.id.image, R.id.progress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first id with no matching child, so later ids are not checked.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout and each view must have the type its index is cast to,
        // or a ClassCastException is thrown here.
        return new FragmentFlugwetterGaforDetailBinding((LinearLayout) view, (V3Toolbar) views[0], (SlidingTabbar) views[1],
                (FrameLayout) views[2], (ImageView) views[3], (ProgressBar) views[4]);
    }
}
