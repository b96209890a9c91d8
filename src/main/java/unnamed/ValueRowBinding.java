/*
 * Inflates a row layout with a LinearLayout root and two required text views, finding them by ID
 * and failing with the missing view's resource name if either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValueRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView firstText;
    public final TextView secondText;

    public ValueRowBinding(LinearLayout rootView, TextView textView, TextView textView4) {
        this.root = rootView;
        this.firstText = textView;
        this.secondText = textView4;
    }

    public static ValueRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ValueRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned view is the row itself; when z is true it is
        // added to viewGroup by hand, and viewGroup must then be non-null.
        View rootView = layoutInflater.inflate(2131558564, viewGroup, false);
        if (z) {
            viewGroup.addView(rootView);
        }
        // i11 tracks the ID being looked up, so the exception names the first missing text view.
        int i11 = 2131363080;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131363080);
        if (firstText != null) {
            i11 = 2131363081;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131363081);
            if (secondText != null) {
                return new ValueRowBinding((LinearLayout) rootView, firstText, secondText);
            }
        }
        // If this is reached with z true, the row has already been added to viewGroup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i11)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
