/*
 * Binding of the location search screen: inflate creates the layout, and the constructor fetches
 * the search field and the result list from its LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of v3_fragment_location_search (LocationSearchFragment). */
public final class V3FragmentLocationSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText searchInput;
    public final RecyclerView resultsList;

    public V3FragmentLocationSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Plain findViewById does not throw on a missing id, so either field is null if the layout
        // lacks it. The search also includes the root itself, not just its children.
        searchInput = rootView.findViewById(R.id.searchInput);
        resultsList = rootView.findViewById(R.id.resultsList);
    }

    public static V3FragmentLocationSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.v3_fragment_location_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new V3FragmentLocationSearchBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
