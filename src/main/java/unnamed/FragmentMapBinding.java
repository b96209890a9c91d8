/*
 * Inflates fragment_map, a FrameLayout that holds two map views of different kinds, a MeteoMapView
 * and a LegacyMapView, and binds both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.map.MeteoMapView;
import ch.admin.meteoswiss.view.map.LegacyMapView;

public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MeteoMapView meteoMapView;
    @NonNull
    public final LegacyMapView legacyMapView;

    public FragmentMapBinding(@NonNull FrameLayout root, @NonNull MeteoMapView meteoMapView, @NonNull LegacyMapView legacyMapView) {
        this.root = root;
        this.meteoMapView = meteoMapView;
        this.legacyMapView = legacyMapView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Both views are looked up with findViewById and passed straight to the constructor; the
        // root must be a FrameLayout for the cast.
        return new FragmentMapBinding((FrameLayout) view, view.findViewById(R.id.meteoMapView), view.findViewById(R.id.legacyMapView));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
