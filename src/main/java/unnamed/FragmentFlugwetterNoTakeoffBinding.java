/*
 * Inflates fragment_flugwetter_no_takeoff, a FrameLayout that holds one required TextView with the
 * id label, and keeps both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

public final class FragmentFlugwetterNoTakeoffBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView label;

    public FragmentFlugwetterNoTakeoffBinding(@NonNull FrameLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    public static FragmentFlugwetterNoTakeoffBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params but the view is not attached here; addView below
        // attaches it on request, which needs a non-null parent.
        View view = layoutInflater.inflate(R.layout.fragment_flugwetter_no_takeoff, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        TextView label = ViewBindings.findChildViewById(view, R.id.label);
        // A layout without label fails here, with that id's resource name, before the root is cast
        // to FrameLayout.
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label)));
        }
        return new FragmentFlugwetterNoTakeoffBinding((FrameLayout) view, label);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
