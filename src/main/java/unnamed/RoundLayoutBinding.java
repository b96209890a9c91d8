/*
 * View binding that inflates a layout into a required parent and finds two children in it, a
 * FrameLayout and a RoundLinearLayout. The returned binding keeps the parent as its root. A null
 * parent, or either missing child, goes to Checks.fail with a message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ch.admin.meteoswiss.shared.R;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundLayoutBinding implements ViewBinding {
    public final View rootView;

    public final FrameLayout frame;

    public final RoundLinearLayout roundLayout;

    public RoundLayoutBinding(ViewGroup rootView,
                              FrameLayout frame,
                              RoundLinearLayout roundLayout) {
        this.rootView = rootView;
        this.frame = frame;
        this.roundLayout = roundLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static RoundLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is required because the layout is inflated straight into it and both children
        // are looked up inside it.
        if (parent == null) {
            Checks.fail("parent");
            return null;
        }
        inflater.inflate(2131558672, parent);

        // id records the lookup that failed first, checking the frame before the content view, so
        // the error names that resource.
        final int id;
        FrameLayout findChildViewById0 = (FrameLayout) ViewBindings.findChildViewById(parent, 2131361922);

        if (findChildViewById0 != null) {
            RoundLinearLayout findChildViewById1 = (RoundLinearLayout) ViewBindings.findChildViewById(parent, R.id.content);
            if (findChildViewById1 != null) {
                return new RoundLayoutBinding(parent, findChildViewById0, findChildViewById1);
            } else {
                id = R.id.content;
            }
        } else {
            id = 2131361922;
        }

        // The resource name of the missing id is appended to the failure message.
        String missingResId = parent.getResources().getResourceName(id);
        Checks.fail("Missing required view with ID: ".concat(missingResId));
        return null;
    }
}
