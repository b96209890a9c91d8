/*
 * Binds one inflated layout to its three child views: inflate creates the view unattached, adds it
 * to the parent on request, then looks up the container, radio button and label in that order. A
 * missing child stops the lookups and raises a NullPointerException naming its id, so a returned
 * binding always has all three views.
 */
package unnamed;

public final class RadioOptionBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Inflated top view, cast to FrameLayout when the binding is built, so the layout root must be
     * one.
     */
    public final android.widget.FrameLayout root;
    public final android.widget.LinearLayout optionContainer;
    public final android.widget.RadioButton optionRadio;
    public final android.widget.TextView optionLabel;
    
    public RadioOptionBinding(final android.widget.FrameLayout root, final android.widget.LinearLayout optionContainer, final android.widget.RadioButton optionRadio, final android.widget.TextView optionLabel) {
        this.root = root;
        this.optionContainer = optionContainer;
        this.optionRadio = optionRadio;
        this.optionLabel = optionLabel;
    }
    
    @Override
    public final android.view.View getRoot() {
        return this.root;
    }
    
    /**
     * Returns a binding whose root is not attached to any parent.
     */
    public static unnamed.RadioOptionBinding inflate(final android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it;
     * otherwise it only supplies layout parameters.
     */
    public static unnamed.RadioOptionBinding inflate(final android.view.LayoutInflater layoutInflater, final android.view.ViewGroup viewGroup, final boolean attachToParent) {
        final android.view.View inflate = layoutInflater.inflate(2131558526, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id of the view being looked up, reported if it is missing
        int id = ch.admin.meteoswiss.R.id.option_container;
        final android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_container);
        if (linearLayout != null) {
            id = ch.admin.meteoswiss.R.id.option_radio;
            final android.widget.RadioButton radioButton = (android.widget.RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_radio);
            if (radioButton != null) {
                id = ch.admin.meteoswiss.R.id.option_label;
                final android.widget.TextView textView = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, ch.admin.meteoswiss.R.id.option_label);
                if (textView != null) {
                    return new unnamed.RadioOptionBinding((android.widget.FrameLayout)inflate, linearLayout, radioButton, textView);
                }
            }
        }
        // If option_radio is missing, id still holds option_radio from the step before, so the
        // message names it and option_label is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
