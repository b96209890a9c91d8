/*
 * Binds the report publish layout's views to typed final fields. inflate() inflates the layout
 * without attaching it, adds it to the parent only when asked, then hands the root to the private
 * constructor, which looks up each view by id through find(). A missing id throws a
 * NullPointerException naming it, so a binding that exists always holds every view. The fields are
 * set once and point into that one view tree, so a new inflation needs a new binding.
 */
package ch.admin.meteoswiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;

/** Binding of layout fragment_crowdsourcing_report_publish (ReportPublishFragment). */
public final class FragmentCrowdsourcingReportPublishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final V3Toolbar toolbar;
    public final Button dateButton;
    public final Button timeButton;
    public final Button locationButton;
    public final EditText messageInput;
    public final Button takePhotoButton;
    public final Button choosePhotoButton;
    public final FrameLayout photoContainer;
    public final ImageView photoPreview;
    public final Button publishButton;

    private FragmentCrowdsourcingReportPublishBinding(View root) {
        // The layout's root must be a LinearLayout or this cast throws a ClassCastException.
        // Lookups then run in field order, so the first missing id stops construction.
        this.rootView = (LinearLayout) root;
        this.toolbar = find(root, R.id.toolbar);
        this.dateButton = find(root, R.id.report_date_button);
        this.timeButton = find(root, R.id.report_time_button);
        this.locationButton = find(root, R.id.report_location_button);
        this.messageInput = find(root, R.id.report_message_input);
        this.takePhotoButton = find(root, R.id.report_take_photo_button);
        this.choosePhotoButton = find(root, R.id.report_choose_photo_button);
        this.photoContainer = find(root, R.id.report_photo_container);
        this.photoPreview = find(root, R.id.report_photo_preview);
        this.publishButton = find(root, R.id.report_publish_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentCrowdsourcingReportPublishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's layout params for the root without adding it yet. When
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_crowdsourcing_report_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentCrowdsourcingReportPublishBinding(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the "package:type/entry" form, so the message names the layout
            // id that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
