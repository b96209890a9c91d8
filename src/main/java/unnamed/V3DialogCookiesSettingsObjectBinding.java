/*
 * Binding of the cookie-settings dialog item, whose layout root is itself the only bound view, a
 * TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** View binding of layout v3_dialog_cookies_settings_object (written by hand like the generated ones). */
public final class V3DialogCookiesSettingsObjectBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public V3DialogCookiesSettingsObjectBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static V3DialogCookiesSettingsObjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V3DialogCookiesSettingsObjectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params.
        // Attaching happens afterwards only when asked, so parent must be non-null if
        // attachToParent is true.
        View view = inflater.inflate(R.layout.v3_dialog_cookies_settings_object, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static V3DialogCookiesSettingsObjectBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the given view is not a TextView. No child lookup
        // is done, so nothing else is checked.
        return new V3DialogCookiesSettingsObjectBinding((TextView) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
