/*
 * View binding for a frame layout that holds a rounded icon container and an icon image. inflate
 * builds the layout and checks that both required children exist. If one is absent it fails with
 * that child's resource name, and only the container is kept as a field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.admin.meteoswiss.shared.R;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLayoutBinding implements ViewBinding {
    public final RoundConstraintLayout iconContainer;
    public final FrameLayout rootView;

    public IconLayoutBinding(FrameLayout frameLayout, RoundConstraintLayout roundConstraintLayout) {
        this.rootView = frameLayout;
        this.iconContainer = roundConstraintLayout;
    }

    public static IconLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached so its children can be found before the optional manual
        // addView; a true flag with a null parent would fail at addView.
        View inflate = layoutInflater.inflate(2131558724, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i names the view whose lookup failed: it starts as the container and switches to the
        // icon only after the container is found.
        int i = R.id.icon_container;
        RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.icon_container);
        if (roundConstraintLayout != null) {
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon)) != null) {
                return new IconLayoutBinding((FrameLayout) inflate, roundConstraintLayout);
            }
            i = R.id.icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Passes false, so the view is never attached and the null parent is never used.
     */
    public static IconLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
