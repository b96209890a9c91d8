/*
 * View binding for a header row whose inflated root is itself the TextView. inflate never attaches
 * during inflation and adds the view to parent only when asked; the cast fails if the layout root
 * is not a TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_search_header: a section title of the search results. */
public final class SearchHeaderBinding implements ViewBinding {
    public final TextView title;

    public SearchHeaderBinding(TextView title) {
        this.title = title;
    }

    public static SearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, or addView below throws.
        View view = inflater.inflate(R.layout.item_search_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SearchHeaderBinding((TextView) view);
    }

    @Override
    public View getRoot() {
        // The title view is the whole row.
        return title;
    }
}
