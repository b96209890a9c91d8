/*
 * A view binding for a layout whose root is a FrameLayout holding a required title TextView;
 * inflate builds the view tree and looks up the title once, and the binding keeps both views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView titleView;

    public TitleLayoutBinding(FrameLayout root, TextView title) {
        this.root = root;
        this.titleView = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static TitleLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated without attaching and is added to parent by hand only when
     * attach is true, so parent must be non-null in that case.
     */
    public static TitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(2131558726, parent, false);
        if (attach) {
            parent.addView(root);
        }
        int id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(root, id);
        // A layout without the title id fails at once, and the message names the missing resource,
        // so no binding with a missing title view is ever returned.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The cast requires the layout's top-level view to be a FrameLayout.
        return new TitleLayoutBinding((FrameLayout) root, title);
    }
}
