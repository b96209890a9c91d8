/*
 * Holds the inflated button layout, which is a constraint-layout root with a required button
 * child. The inflate methods inflate the layout and optionally attach it to a parent. They then
 * look up the button by its ID and wrap both views in a binding, or fail if the button is absent.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;

    public ButtonLayoutBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is inflated with attachToRoot false and attached explicitly below. The
        // one-argument inflate passes a null root, and attachToRoot true requires a non-null root.
        View horizontalItemView = inflater.inflate(R.layout.button_layout, root, false);
        if (attachToRoot) {
            root.addView(horizontalItemView);
        }
        int i = R.id.button;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(horizontalItemView, R.id.button);
        if (button != null) {
            return new ButtonLayoutBinding((ConstraintLayout) horizontalItemView, button);
        }
        // Reached only when no child with the button ID exists; the message names the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(horizontalItemView.getResources().getResourceName(i)));
    }
}
