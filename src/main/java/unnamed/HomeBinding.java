/*
 * Inflates the fragment_home layout and keeps direct references to its root and ten child views,
 * so callers never look them up by id themselves. inflate builds the view tree, optionally adds it
 * to the parent, and resolves each child through find, which throws as soon as an id is absent.
 * The private constructor only stores those results, and getRoot hands back the inflated
 * FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.home.SnapdragonRecyclerView;
import ch.admin.meteoswiss.v3.home.mountain.MountainView;

/**
 * The views of HomeFragment (layout fragment_home).
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final ImageView footerImage;
    @NonNull
    public final View statusBarBackground;
    @NonNull
    public final TextView sectionTitle;
    @NonNull
    public final Button headerButton;
    @NonNull
    public final HomeDetailView homeDetail;
    @NonNull
    public final SnapdragonRecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MountainView mountainView;
    @NonNull
    public final FrameLayout visualizationContainer;

    private HomeBinding(@NonNull FrameLayout root, @NonNull ImageView headerImage, @NonNull ImageView footerImage,
            @NonNull View statusBarBackground, @NonNull TextView sectionTitle, @NonNull Button headerButton,
            @NonNull HomeDetailView homeDetail, @NonNull SnapdragonRecyclerView recyclerView, @NonNull ProgressBar progressBar,
            @NonNull MountainView mountainView, @NonNull FrameLayout visualizationContainer) {
        this.root = root;
        this.headerImage = headerImage;
        this.footerImage = footerImage;
        this.statusBarBackground = statusBarBackground;
        this.sectionTitle = sectionTitle;
        this.headerButton = headerButton;
        this.homeDetail = homeDetail;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.mountainView = mountainView;
        this.visualizationContainer = visualizationContainer;
    }

    /**
     * The only way to build a binding. Every one of the ten views must exist in the layout, or
     * inflation stops with an exception naming the missing id.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // the FrameLayout cast below relies on. Attaching is then done by hand when asked.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The layout root must be a FrameLayout or the cast throws ClassCastException. Each find
        // result is also cast to its parameter type at this call, so a view of another class fails
        // here.
        return new HomeBinding((FrameLayout) view, find(view, R.id.home_header_image), find(view, R.id.home_footer_image),
                find(view, R.id.home_status_bar_background), find(view, R.id.home_section_title), find(view, R.id.home_header_button),
                find(view, R.id.home_detail), find(view, R.id.home_recycler_view), find(view, R.id.home_progress_bar),
                find(view, R.id.home_mountain_view), find(view, R.id.home_visualization_container));
    }

    /**
     * Searches the descendants of view for id and fails with the resource name, so a layout
     * without a required view breaks at inflation instead of at first use.
     */
    private static <T extends View> T find(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
