/*
 * Inflates item_locations_message, whose root is itself the message TextView, so one field serves
 * both as the message and as the view getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_locations_message: the message about the saved locations. */
public final class ForecastLocationBinding implements ViewBinding {
    public final TextView message;

    public ForecastLocationBinding(TextView root) {
        message = root;
    }

    public static ForecastLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but the view is left unattached here; addView attaches
        // it only on request, and parent must be non-null in that case.
        View view = inflater.inflate(R.layout.item_locations_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ForecastLocationBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        return message;
    }
}
