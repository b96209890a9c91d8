/*
 * Gathers the views of an expandable graph explanation: the constructor looks up each child by id
 * beneath a LinearLayout root, bind wraps any view as that root, and getRoot hands the root back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of view_graph_info: the expandable explanation below a graph. */
public final class GraphInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final ImageView expandArrow;
    public final LinearLayout infoContent;
    public final TextView infoText;
    public final LinearLayout legendLayout;
    public final TextView legendLink;
    public final TextView moreInfoLink;

    public GraphInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's subtree; an id missing from it leaves that field null.
        headerLayout = rootView.findViewById(R.id.headerLayout);
        expandArrow = rootView.findViewById(R.id.expandArrow);
        infoContent = rootView.findViewById(R.id.infoContent);
        infoText = rootView.findViewById(R.id.infoText);
        legendLayout = rootView.findViewById(R.id.legendLayout);
        legendLink = rootView.findViewById(R.id.legendLink);
        moreInfoLink = rootView.findViewById(R.id.moreInfoLink);
    }

    public static GraphInfoBinding bind(View view) {
        // The cast throws ClassCastException for a view that is not a LinearLayout, so pass the
        // layout's root itself.
        return new GraphInfoBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
