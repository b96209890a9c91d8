/*
 * Inflates fragment_dangers_overview and binds its LinearLayout root, a V3Toolbar kept under the
 * name statusView, the card container and a header wrapped as a BulletinViewBinding. The three
 * children are required: inflate throws before building the binding if any of them is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;

/** Binding of layout fragment_dangers_overview (DangersOverviewFragment). */
public final class FragmentDangersOverviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final V3Toolbar statusView;
    @NonNull
    public final BulletinViewBinding header;
    @NonNull
    public final ConstraintLayout cardContainer;

    public FragmentDangersOverviewBinding(@NonNull LinearLayout content, @NonNull V3Toolbar statusView,
            @NonNull BulletinViewBinding header, @NonNull ConstraintLayout cardContainer) {
        this.content = content;
        this.statusView = statusView;
        this.header = header;
        this.cardContainer = cardContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return content;
    }

    @NonNull
    public static FragmentDangersOverviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_dangers_overview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        V3Toolbar statusView = ViewBindings.findChildViewById(view, R.id.statusView);
        // The header is taken as a plain View and handed to BulletinViewBinding.bind below, which
        // binds its own children.
        View header = ViewBindings.findChildViewById(view, R.id.header);
        ConstraintLayout cardContainer = ViewBindings.findChildViewById(view, R.id.cardContainer);
        // A single check covers all three lookups, and the message names no id, so it does not
        // tell which view was missing.
        if (statusView == null || header == null || cardContainer == null) {
            throw new NullPointerException("Missing required view in fragment_dangers_overview");
        }
        return new FragmentDangersOverviewBinding((LinearLayout) view, statusView, BulletinViewBinding.bind(header), cardContainer);
    }
}
