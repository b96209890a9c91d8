/*
 * Inflates a layout and binds its single required button, found by
 * surface_radar_radio_group_legend_button, raising a NullPointerException that names that id if it
 * is absent.
 */
package unnamed;

public final class SingleButtonBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Inflated top view, cast to FrameLayout, so the layout root must be one.
     */
    public final android.widget.FrameLayout root;
    public final android.widget.Button button;
    
    public SingleButtonBinding(final android.widget.FrameLayout root, final android.widget.Button button) {
        this.root = root;
        this.button = button;
    }
    
    @Override
    public final android.view.View getRoot() {
        return this.root;
    }
    
    /**
     * Leaves the returned root detached from any parent.
     */
    public static unnamed.SingleButtonBinding inflate(final android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static unnamed.SingleButtonBinding inflate(final android.view.LayoutInflater layoutInflater, final android.view.ViewGroup viewGroup, final boolean attachToParent) {
        final android.view.View inflate = layoutInflater.inflate(2131558735, viewGroup, false);
        // Requires a non-null viewGroup when attaching, as addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        final int surface_radar_radio_group_legend_button = ch.admin.meteoswiss.R.id.surface_radar_radio_group_legend_button;
        final android.widget.Button button = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, surface_radar_radio_group_legend_button);
        if (button != null) {
            return new unnamed.SingleButtonBinding((android.widget.FrameLayout)inflate, button);
        }
        // Only one id is looked up, so it alone can appear in this message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(surface_radar_radio_group_legend_button)));
    }
}
