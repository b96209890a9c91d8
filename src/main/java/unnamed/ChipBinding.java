/*
 * Binds the terms dialog. `inflate` builds its view tree, then the constructor finds three buttons
 * and a toggle by id and fails at once if one is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of layout dialog_crowdsourcing_terms (NotificationSettingsFragment, the reports' terms dialog). */
public final class ChipBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Fields are named by position: first is the close button, second the show button, third the
     * accept button.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final CompoundButton toggle;
    public final Button thirdButton;

    private ChipBinding(View root) {
        // The cast requires the dialog layout's root to be a LinearLayout.
        this.rootView = (LinearLayout) root;
        this.firstButton = find(root, R.id.terms_close_button);
        this.secondButton = find(root, R.id.terms_show_button);
        this.toggle = find(root, R.id.terms_toggle);
        this.thirdButton = find(root, R.id.terms_accept_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand when asked. That way the binding
        // always holds the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.dialog_crowdsourcing_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChipBinding(root);
    }

    /**
     * The generic return lets each field take its own view type. The error names the missing id's
     * resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
