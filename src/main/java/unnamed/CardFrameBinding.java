/*
 * View binding for the card_frame layout. inflate builds the view tree, may attach it to a parent,
 * then looks up the required label TextView and wraps both in a binding whose root is the inflated
 * FrameLayout.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardFrameBinding implements ViewBinding {
    public final TextView label;
    public final FrameLayout rootView;

    public CardFrameBinding(FrameLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static CardFrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CardFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated without attaching and added by hand afterwards, so viewGroup must
        // be non-null whenever attachToParent is true. The one-argument overload passes null with
        // false.
        View inflate = layoutInflater.inflate(R.layout.card_frame, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.label);
        if (textView != null) {
            return new CardFrameBinding((FrameLayout) inflate, textView);
        }
        // If the label child is absent, the exception message carries the resource name of
        // R.id.label.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.label)));
    }
}
