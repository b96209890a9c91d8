/*
 * Inflates fragment_map_attribution and binds its LinearLayout root and three required buttons,
 * kept as firstButton, secondButton and thirdButton. All three are looked up before the binding is
 * built, and a missing one stops inflation.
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

/** Binding of layout fragment_map_attribution (MapAttributionFragment). */
public final class FragmentMapAttributionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public FragmentMapAttributionBinding(LinearLayout rootView, Button firstButton, Button secondButton, Button thirdButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMapAttributionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is attached to only on request, when it must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_map_attribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        Button firstButton = ViewBindings.findChildViewById(root, R.id.firstButton);
        Button secondButton = ViewBindings.findChildViewById(root, R.id.secondButton);
        Button thirdButton = ViewBindings.findChildViewById(root, R.id.thirdButton);
        // One check covers all three buttons, and the message names no id, so a failure says only
        // that one of them is absent.
        if (firstButton == null || secondButton == null || thirdButton == null) {
            throw new NullPointerException("Missing required view in fragment_map_attribution");
        }
        return new FragmentMapAttributionBinding((LinearLayout) root, firstButton, secondButton, thirdButton);
    }
}
