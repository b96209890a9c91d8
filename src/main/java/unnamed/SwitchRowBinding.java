/*
 * View binding for a FrameLayout row that holds a MaterialSwitch toggle and a TextView label.
 * inflate builds the layout and adds it to the parent if asked. It then finds the switch and then
 * the label by id and wraps all three. A missing child throws a NullPointerException naming its
 * resource, and getRoot returns the FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.materialswitch.MaterialSwitch;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MaterialSwitch toggle;

    public SwitchRowBinding(@NonNull FrameLayout root, @NonNull MaterialSwitch toggle, @NonNull TextView label) {
        this.root = root;
        this.toggle = toggle;
        this.label = label;
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return SwitchRowBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false keeps the inflated root as the view that gets bound and
        // returned, while the parent, if any, supplies the layout params.
        View view = layoutInflater.inflate(2131558733, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // id is set to each child's id before its lookup, so the exception names the first child
        // that was not found.
        int id = 2131362893;
        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131362893);
        if (materialSwitch != null) {
            id = 2131362896;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362896);
            if (textView != null) {
                // The root is cast to FrameLayout, so the layout's root has to be one or the cast
                // throws ClassCastException.
                return new SwitchRowBinding((FrameLayout) view, materialSwitch, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
