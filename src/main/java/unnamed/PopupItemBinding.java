/*
 * Wraps one inflated climate popup row. It looks up the row's title, value and unit text views
 * once, so callers can fill them without searching the view tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_climate_popup: one row of a climate graph's value popup. */
public final class PopupItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;

    public PopupItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleText = rootView.findViewById(R.id.titleText);
        valueText = rootView.findViewById(R.id.valueText);
        unitText = rootView.findViewById(R.id.unitText);
    }

    public static PopupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the row gets layout params from it, but attachment is left
        // false. Adding the view by hand keeps the returned view the row itself, not the parent.
        View view = inflater.inflate(R.layout.item_climate_popup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new PopupItemBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
