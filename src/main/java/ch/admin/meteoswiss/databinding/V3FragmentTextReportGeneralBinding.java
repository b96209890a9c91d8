/*
 * Binds the general text report layout's views to typed final fields. inflate() inflates without
 * attaching, optionally adds the root to the parent, and finds six children by id in one loop. It
 * casts them by index into the public constructor. getRoot() returns frame, the outer FrameLayout.
 */
package ch.admin.meteoswiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of layout v3_fragment_text_report_general (TextReportGeneralFragment). */
public final class V3FragmentTextReportGeneralBinding implements ViewBinding {
    public final FrameLayout frame;
    /**
     * This is a child LinearLayout with the id contentView, not the binding's root.
     */
    public final LinearLayout contentView;
    public final FrameLayout container;
    public final WebView svgWebView;
    public final WebView textWebView;
    public final ImageView logo;
    public final ProgressBar progress;

    public V3FragmentTextReportGeneralBinding(FrameLayout frame, LinearLayout contentView, FrameLayout container, WebView svgWebView,
            WebView textWebView, ImageView logo, ProgressBar progress) {
        this.frame = frame;
        this.contentView = contentView;
        this.container = container;
        this.svgWebView = svgWebView;
        this.textWebView = textWebView;
        this.logo = logo;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return frame;
    }

    public static V3FragmentTextReportGeneralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v3_fragment_text_report_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Indices follow this order: 0 contentView, 1 container, 2 svgWebView, 3 textWebView, 4
        // logo, 5 progress. Changing it means changing the casts below to match.
        int[] ids = {R.id.contentView, R.id.container, R.id.svgWebView, R.id.textWebView, R.id.logo, R.id.progress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The first id with no matching child stops the loop with this exception.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a FrameLayout and each view must match its cast, or a
        // ClassCastException is thrown.
        return new V3FragmentTextReportGeneralBinding((FrameLayout) root, (LinearLayout) views[0], (FrameLayout) views[1],
                (WebView) views[2], (WebView) views[3], (ImageView) views[4], (ProgressBar) views[5]);
    }
}
