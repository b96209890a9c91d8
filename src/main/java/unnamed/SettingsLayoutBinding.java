/*
 * View binding for the settings layout: inflate builds the layout, looks up each required child in
 * a fixed order, and keeps the root plus the six views the screen uses. Four more children, the
 * seek_bar text view, the scroll view, the delta temperature label and the toolbar, are only
 * checked for presence. A missing child ends in Failures.fail with its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundLinearLayout;
import ch.admin.meteoswiss.view.SelectionSeekBar;

import com.google.android.material.materialswitch.MaterialSwitch;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

public final class SettingsLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot.
     */
    public final LinearLayout rootView;
    public final Button button;
    public final RoundLinearLayout roundLayout;
    public final Button secondButton;
    /**
     * The settings_seek_bar view; the child with id seek_bar is a different, TextView-typed view
     * that is only checked.
     */
    public final SelectionSeekBar seekBar;
    /**
     * The TextView label belonging to the selection seek bar.
     */
    public final TextView label;
    /**
     * The switch beside the delta temperature label.
     */
    public final MaterialSwitch switchView;

    public SettingsLayoutBinding(LinearLayout linearLayout, Button button, RoundLinearLayout roundLinearLayout, Button button2, SelectionSeekBar selectionSeekBar, TextView textView, MaterialSwitch materialSwitch) {
        this.rootView = linearLayout;
        this.button = button;
        this.roundLayout = roundLinearLayout;
        this.secondButton = button2;
        this.seekBar = selectionSeekBar;
        this.label = textView;
        this.switchView = materialSwitch;
    }

    public static SettingsLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated unattached so the lookups run before the optional manual attach;
        // a true flag with a null parent would fail at addView.
        View inflate = layoutInflater.inflate(2131558696, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is set to each view's id just before its lookup, so after the first failed check it
        // still names the missing view; for example, if second_button is absent, i holds
        // R.id.second_button when the chain falls through.
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.button);
        if (button != null) {
            i = R.id.round_layout;
            RoundLinearLayout roundLinearLayout = (RoundLinearLayout) ViewBindings.findChildViewById(inflate, R.id.round_layout);
            if (roundLinearLayout != null) {
                i = R.id.seek_bar;
                // These presence checks keep no field: the layout must contain the views even
                // though the binding does not expose them.
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.seek_bar)) != null) {
                    i = R.id.second_button;
                    Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.second_button);
                    if (button2 != null) {
                        i = R.id.settings_scroll_view;
                        if (((NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.settings_scroll_view)) != null) {
                            i = R.id.settings_seek_bar;
                            SelectionSeekBar selectionSeekBar = (SelectionSeekBar) ViewBindings.findChildViewById(inflate, R.id.settings_seek_bar);
                            if (selectionSeekBar != null) {
                                i = R.id.settings_selection_seek_bar_label;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.settings_selection_seek_bar_label);
                                if (textView != null) {
                                    i = R.id.settings_switch_delta_temperature;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.settings_switch_delta_temperature)) != null) {
                                        i = R.id.settings_switch_delta_temperature_switch;
                                        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.settings_switch_delta_temperature_switch);
                                        if (materialSwitch != null) {
                                            i = R.id.settings_toolbar;
                                            if (((V3Toolbar) ViewBindings.findChildViewById(inflate, R.id.settings_toolbar)) != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root is cast to LinearLayout.
                                                return new SettingsLayoutBinding((LinearLayout) inflate, button, roundLinearLayout, button2, selectionSeekBar, textView, materialSwitch);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Failures.fail(inflate.getResources().getResourceName(i), "Missing required view with ID: ");
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Passes false, so no parent is needed and nothing is attached.
     */
    public static SettingsLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
