/*
 * View binding for a layout whose root is a single link text view, so the root itself is the link.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_local_forecast_warn_link: one link of a warning. */
public final class WarnLinkBinding implements ViewBinding {
    public final TextView linkText;

    public WarnLinkBinding(TextView linkText) {
        this.linkText = linkText;
    }

    /**
     * The view is inflated with attachToParent false and then added by hand, so the parent still
     * supplies its layout params. When attaching, parent must be non-null for addView.
     */
    public static WarnLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_local_forecast_warn_link, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout's root element to be a TextView.
        return new WarnLinkBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return linkText;
    }
}
