/*
 * Inflates fragment_pollenstation and binds its LinearLayout root, the content frame and the
 * toolbar, both of which must be present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;

/**
 * View binding of the pollen station screen (layout fragment_pollenstation): the content container
 * that holds the loading and error overlays, and the toolbar.
 */
public final class FragmentPollenstationBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout contentContainer;
    public final V3Toolbar toolbar;

    public FragmentPollenstationBinding(LinearLayout root, FrameLayout contentContainer, V3Toolbar toolbar) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static FragmentPollenstationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but the view is left unattached; addView attaches it
        // on request, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_pollenstation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        FrameLayout contentContainer = ViewBindings.findChildViewById(view, R.id.content_container);
        V3Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (contentContainer == null || toolbar == null) {
            // Only one id is reported: if both views are missing, content_container is named
            // because it is checked first, and the missing toolbar shows up only once that is
            // fixed.
            int id = contentContainer == null ? R.id.content_container : R.id.toolbar;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new FragmentPollenstationBinding((LinearLayout) view, contentContainer, toolbar);
    }
}
