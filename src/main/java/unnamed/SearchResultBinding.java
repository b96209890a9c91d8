/*
 * View binding for a result row: a LinearLayout root holding name and detail, which are looked up
 * by id once, in the constructor. inflate attaches to parent only on request.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_search_result: one found location. */
public final class SearchResultBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;
    public final TextView detail;

    public SearchResultBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for a missing id, so either field is null if the layout lacks
        // that child.
        name = root.findViewById(R.id.name);
        detail = root.findViewById(R.id.detail);
    }

    public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SearchResultBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
