/*
 * Binds the sheet_content layout to typed fields. inflate builds the view tree, attaches it only
 * on request, finds the close button and the title by id, and wraps them with the root in a
 * binding. getRoot returns the root layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** View binding of layout sheet_content (ContentSheetDialogFragment): title, close button, content. */
public final class SheetContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleText;

    public SheetContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    @NonNull
    public static SheetContentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false means the view is added only by the step below.
        // viewGroup may be null only when attachToParent is false; otherwise addView fails on it.
        View view = layoutInflater.inflate(R.layout.sheet_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        ImageView closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
        // Both views are required, so a layout that lacks either id fails here instead of later,
        // when a field is used.
        if (closeButton == null || titleText == null) {
            throw new NullPointerException("Missing required view in sheet_content");
        }
        // The cast expects the layout's root to be a LinearLayout.
        return new SheetContentBinding((LinearLayout) view, closeButton, titleText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
