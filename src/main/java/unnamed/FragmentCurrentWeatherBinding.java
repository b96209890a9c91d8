/*
 * Inflates fragment_current_weather and binds its LinearLayout root plus seven required children:
 * a toolbar, a tab layout, the content container, three sliding tab bars and an overlay frame.
 * Every child is looked up before the binding is built, so a layout that lacks one of them fails
 * at inflation rather than later, when the field is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

/** Binding of layout fragment_current_weather (CurrentWeatherFragment). */
public final class FragmentCurrentWeatherBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final V3Toolbar toolbar;
    public final TabLayout tabLayout;
    public final FragmentContainerView contentContainer;
    public final SlidingTabbar slidingTabbar;
    public final SlidingTabbar temperatureTabbar;
    public final SlidingTabbar precipitationTabbar;
    public final FrameLayout overlayContainer;

    public FragmentCurrentWeatherBinding(LinearLayout rootView, V3Toolbar toolbar, TabLayout tabLayout, FragmentContainerView contentContainer,
            SlidingTabbar slidingTabbar, SlidingTabbar temperatureTabbar, SlidingTabbar precipitationTabbar, FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.contentContainer = contentContainer;
        this.slidingTabbar = slidingTabbar;
        this.temperatureTabbar = temperatureTabbar;
        this.precipitationTabbar = precipitationTabbar;
        this.overlayContainer = overlayContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCurrentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_current_weather, parent, false);
        // Inflating with the parent but without attaching still gives the view the parent's layout
        // params; parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The order of ids must match the casts below: index 0 is the toolbar and index 6 the
        // overlay container, so reordering ids without reordering the casts puts views in the
        // wrong fields or throws ClassCastException.
        int[] ids = {R.id.toolbar, R.id.tabLayout, R.id.contentContainer, R.id.slidingTabbar, R.id.temperatureTabbar,
                R.id.precipitationTabbar, R.id.overlayContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The first missing id ends the loop; if only temperatureTabbar is absent, i reaches 4
            // and the message carries that id's resource name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentCurrentWeatherBinding((LinearLayout) root, (V3Toolbar) views[0], (TabLayout) views[1],
                (FragmentContainerView) views[2], (SlidingTabbar) views[3], (SlidingTabbar) views[4], (SlidingTabbar) views[5],
                (FrameLayout) views[6]);
    }
}
