/*
 * Inflates a merge layout straight into the given parent, which then serves as the binding's root,
 * and finds the text view among the parent's children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of the merge layout map_update_time, inflated into its MapUpdateTimeView. */
public final class MapUpdateTimeBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final TextView text;

    public MapUpdateTimeBinding(@NonNull ViewGroup rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static MapUpdateTimeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout has no root of its own, so it needs a parent and is attached to it here.
        inflater.inflate(R.layout.map_update_time, parent);
        TextView text = ViewBindings.findChildViewById(parent, R.id.text);
        if (text == null) {
            // Fails at once when the text view is missing, so no binding ever holds a null text.
            throw new NullPointerException("Missing required view with ID: text");
        }
        return new MapUpdateTimeBinding(parent, text);
    }
}
