/*
 * Binding of the feedback-success screen: it inflates the layout, checks that its button exists
 * and holds the button next to the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of layout v3_fragment_feedback_success (FeedbackSuccessFragment). */
public final class V3FragmentFeedbackSuccessBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button button;

    public V3FragmentFeedbackSuccessBinding(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static V3FragmentFeedbackSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params without adding it.
        // The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.v3_fragment_feedback_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        Button button = ViewBindings.findChildViewById(root, R.id.feedback_success_button);
        // A layout without the button fails here at once, naming the missing id's full resource
        // name, so no binding is ever built with a null button.
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.feedback_success_button)));
        }
        return new V3FragmentFeedbackSuccessBinding((LinearLayout) root, button);
    }
}
