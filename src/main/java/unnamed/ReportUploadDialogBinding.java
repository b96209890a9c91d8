/*
 * Inflates report_upload_dialog and resolves its progress bar, message and two buttons once, so
 * the dialog reads fields rather than searching the view tree each time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.admin.meteoswiss.R;

/**
 * Binding of layout/report_upload_dialog, the upload shown by ReportUploadDialogFragment.
 */
public final class ReportUploadDialogBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar progress;
    public final TextView message;
    public final Button submitButton;
    public final Button closeButton;

    /**
     * A missing id fails here with the id's resource name, so every field of a built binding is
     * non-null.
     */
    private ReportUploadDialogBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        progress = find(rootLayout, R.id.upload_progress);
        message = find(rootLayout, R.id.upload_message);
        submitButton = find(rootLayout, R.id.upload_submit_button);
        closeButton = find(rootLayout, R.id.upload_close_button);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The view is inflated unattached and added by hand, so the returned root is the layout's
     * LinearLayout and not the parent. Passing attachToParent as true needs a non-null parent.
     */
    public static ReportUploadDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.report_upload_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast holds only while the layout's root element is a LinearLayout.
        return new ReportUploadDialogBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
