/*
 * View binding for a layout whose root is a single warning icon, so the root itself is the icon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_local_forecast_warn_icon: one warning icon. */
public final class WarnIconBinding implements ViewBinding {
    public final ImageView iconView;

    public WarnIconBinding(ImageView iconView) {
        this.iconView = iconView;
    }

    /**
     * The view is always inflated unattached and then added by hand, so the parent's layout params
     * still apply. When attachToParent is true, parent must be non-null.
     */
    public static WarnIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_local_forecast_warn_icon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout's root element to be an ImageView.
        return new WarnIconBinding((ImageView) view);
    }

    @Override
    public View getRoot() {
        return iconView;
    }
}
