/*
 * Holds typed references to the views of one inflated layout and builds them in inflate. The
 * layout is inflated without attaching, optionally added to the given parent, and then each
 * required child is looked up by id in a fixed order. The first lookup that returns null ends the
 * chain, and the last id tried goes into a NullPointerException message. A binding is therefore
 * only built when all eleven child views are present, and getRoot returns the inflated top view,
 * which must be a FrameLayout.
 */
package unnamed;

public final class MeteoMapPagerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Top view of the inflated layout; inflate casts it to FrameLayout, so a layout with another
     * root type fails with a ClassCastException.
     */
    public final android.widget.FrameLayout root;
    /**
     * Looked up by meteo_map_pager_container_left; containerRight below comes from
     * meteo_map_pager_container_right.
     */
    public final android.widget.FrameLayout containerLeft;
    public final android.widget.FrameLayout containerRight;
    /**
     * Bound from option_action_button, and constraintContainer from option_constraint_container.
     */
    public final android.widget.Button actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
    /**
     * Bound from option_image_loading_progressbar; dotsIndicator and pager come from
     * option_image_pager_indicator and option_image_view_pager.
     */
    public final android.widget.ProgressBar progressBar;
    public final com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator dotsIndicator;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    /**
     * Bound from option_meteo_map_view.
     */
    public final ch.admin.meteoswiss.v3.map.MeteoMapView mapView;
    /**
     * The three texts come from option_title_text_view, option_sub_title_text_view and
     * option_value_text_view, in that order.
     */
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView valueText;
    
    /**
     * Only stores the given views; inflate is the path that returns a binding only when none of
     * them is null.
     */
    public MeteoMapPagerBinding(final android.widget.FrameLayout root, final android.widget.FrameLayout containerLeft, final android.widget.FrameLayout containerRight, final android.widget.Button actionButton, final androidx.constraintlayout.widget.ConstraintLayout constraintContainer, final android.widget.ProgressBar progressBar, final com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator dotsIndicator, final androidx.viewpager2.widget.ViewPager2 pager, final ch.admin.meteoswiss.v3.map.MeteoMapView mapView, final android.widget.TextView titleText, final android.widget.TextView subtitleText, final android.widget.TextView valueText) {
        this.root = root;
        this.containerLeft = containerLeft;
        this.containerRight = containerRight;
        this.actionButton = actionButton;
        this.constraintContainer = constraintContainer;
        this.progressBar = progressBar;
        this.dotsIndicator = dotsIndicator;
        this.pager = pager;
        this.mapView = mapView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
    
    @Override
    public final android.view.View getRoot() {
        return this.root;
    }
    
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * view hierarchy itself.
     */
    public static unnamed.MeteoMapPagerBinding inflate(final android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it;
     * with false, viewGroup only supplies layout parameters during inflation.
     */
    public static unnamed.MeteoMapPagerBinding inflate(final android.view.LayoutInflater layoutInflater, final android.view.ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is always false here, so attaching is done explicitly below and the
        // inflater returns the layout's own root rather than the parent.
        final android.view.View inflate = layoutInflater.inflate(2131558708, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id of the view being looked up, reported if it is missing
        int id = ch.admin.meteoswiss.R.id.meteo_map_pager_container_left;
        // Each lookup runs only after the previous one succeeded, and id is updated just before
        // it, so id always names the view whose lookup failed.
        final android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.meteo_map_pager_container_left);
        if (frameLayout != null) {
            id = ch.admin.meteoswiss.R.id.meteo_map_pager_container_right;
            final android.widget.FrameLayout frameLayout2 = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.meteo_map_pager_container_right);
            if (frameLayout2 != null) {
                id = ch.admin.meteoswiss.R.id.option_action_button;
                final android.widget.Button button = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_action_button);
                if (button != null) {
                    id = ch.admin.meteoswiss.R.id.option_constraint_container;
                    final androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_constraint_container);
                    if (constraintLayout != null) {
                        id = ch.admin.meteoswiss.R.id.option_image_loading_progressbar;
                        final android.widget.ProgressBar progressBar = (android.widget.ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_image_loading_progressbar);
                        if (progressBar != null) {
                            id = ch.admin.meteoswiss.R.id.option_image_pager_indicator;
                            final com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator springDotsIndicator = (com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_image_pager_indicator);
                            if (springDotsIndicator != null) {
                                id = ch.admin.meteoswiss.R.id.option_image_view_pager;
                                final androidx.viewpager2.widget.ViewPager2 viewPager2 = (androidx.viewpager2.widget.ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_image_view_pager);
                                if (viewPager2 != null) {
                                    id = ch.admin.meteoswiss.R.id.option_meteo_map_view;
                                    final ch.admin.meteoswiss.v3.map.MeteoMapView meteoMapView = (ch.admin.meteoswiss.v3.map.MeteoMapView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_meteo_map_view);
                                    if (meteoMapView != null) {
                                        id = ch.admin.meteoswiss.R.id.option_title_text_view;
                                        final android.widget.TextView textView = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_title_text_view);
                                        if (textView != null) {
                                            id = ch.admin.meteoswiss.R.id.option_sub_title_text_view;
                                            final android.widget.TextView textView2 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_sub_title_text_view);
                                            if (textView2 != null) {
                                                id = ch.admin.meteoswiss.R.id.option_value_text_view;
                                                final android.widget.TextView textView3 = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_value_text_view);
                                                if (textView3 != null) {
                                                    // Reached only when all eleven lookups found a view.
                                                    return new unnamed.MeteoMapPagerBinding((android.widget.FrameLayout)inflate, frameLayout, frameLayout2, button, constraintLayout, progressBar, springDotsIndicator, viewPager2, meteoMapView, textView, textView2, textView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the progress bar is missing, id was last set to
        // option_image_loading_progressbar and the message names that resource; views after it are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
