/*
 * Holds the inflated tab layout view. inflate builds it from the layout resource and, when asked,
 * attaches it to the given parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.tablayout.ShadowTabLayout;

/**
 * The content of the v3 TabLayout (layout tab_layout): a ShadowTabLayout.
 */
public final class TabLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ShadowTabLayout tabLayout;

    public TabLayoutBinding(@NonNull View rootView, @NonNull ShadowTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching, so the parent only supplies layout params.
        // Attaching is a separate step and needs a non-null viewGroup when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.tab_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The layout's root is itself the tab layout, so both fields hold the same view.
        return new TabLayoutBinding(view, (ShadowTabLayout) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
