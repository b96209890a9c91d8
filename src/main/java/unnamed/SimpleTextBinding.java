/*
 * Binds a FrameLayout-rooted layout holding one required text view. inflate builds the view
 * unattached, adds it to the parent only when asked, and throws naming the text view's ID if it is
 * absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView text;

    public SimpleTextBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.text = textView;
    }

    public static SimpleTextBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching, so the root gets no parent-derived layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static SimpleTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131558568, viewGroup, false);
        // A true z requires a non-null viewGroup because addView is called on it.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131363168);
        if (textView != null) {
            // The cast requires the layout's root to be a FrameLayout.
            return new SimpleTextBinding((FrameLayout) viewInflate, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131363168)));
    }
}
