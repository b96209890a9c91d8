/*
 * View binding for the no-results row, whose layout root is the single TextView held in message.
 * The root is cast directly, so a different root type in the layout makes inflate throw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_search_no_results: the row shown when nothing matches. */
public final class SearchNoResultsBinding implements ViewBinding {
    public final TextView message;

    public SearchNoResultsBinding(TextView message) {
        this.message = message;
    }

    public static SearchNoResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_search_no_results, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SearchNoResultsBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        // message is returned because it is the whole row.
        return message;
    }
}
