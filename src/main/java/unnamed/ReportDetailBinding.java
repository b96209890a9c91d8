/*
 * Inflates report_detail and resolves its root LinearLayout plus ten child views once, so the
 * toast code reads fields instead of making repeated lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.crowdsourcing.view.CrowdsourcingPhotoView;

/**
 * Binding of layout/report_detail, the report shown by CrowdsourcingReportToast.
 */
public final class ReportDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView typeTitle;
    public final CrowdsourcingPhotoView photo;
    public final TextView header;
    public final TextView title;
    public final View divider;
    public final TextView additional;
    public final TextView time;
    public final TextView place;
    public final TextView action;

    /**
     * Each lookup throws on the first missing id. A layout lacking, say, R.id.photo stops
     * construction there, so no binding with a null field is ever made.
     */
    private ReportDetailBinding(LinearLayout root) {
        this.root = root;
        icon = find(root, R.id.icon);
        typeTitle = find(root, R.id.type_title);
        photo = find(root, R.id.photo);
        header = find(root, R.id.header);
        title = find(root, R.id.title);
        divider = find(root, R.id.divider);
        additional = find(root, R.id.additional);
        time = find(root, R.id.time);
        place = find(root, R.id.place);
        action = find(root, R.id.action);
    }

    /**
     * The result type comes from the field being assigned. The error names the missing id through
     * its resource name.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Inflates with attach set to false and adds the view by hand, so the inflated root is
     * returned rather than the parent. The parent must be non-null when attachToParent is true.
     */
    public static ReportDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.report_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ReportDetailBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
