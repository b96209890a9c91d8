/*
 * View binding for the tabbed_screen layout. inflate builds the tree, may add it to the parent,
 * then looks up the fragment container, tab layout and toolbar in that order. It returns a
 * binding, rooted at the inflated LinearLayout, only when all three are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

public final class TabbedScreenBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final V3Toolbar toolbar;

    public TabbedScreenBinding(LinearLayout rootView, FragmentContainerView fragmentContainer, TabLayout tabLayout, V3Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TabbedScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TabbedScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching and then added by hand, so viewGroup must be
        // non-null when attachToParent is true. Attaching happens before the lookups, so a failed
        // lookup leaves the view already added.
        View inflate = layoutInflater.inflate(R.layout.tabbed_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // missingId always holds the id of the lookup in progress, so the exception names the
        // first view not found. For example, if the tab layout is absent, missingId is
        // R.id.tabLayout when the throw is reached.
        int missingId = R.id.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.fragmentContainer);
        if (fragmentContainerView != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.toolbar;
                V3Toolbar v3Toolbar = (V3Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (v3Toolbar != null) {
                    return new TabbedScreenBinding((LinearLayout) inflate, fragmentContainerView, tabLayout, v3Toolbar);
                }
            }
        }
        // The toolbar is looked up only after the other two are found, so a layout missing several
        // views reports only the first.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
