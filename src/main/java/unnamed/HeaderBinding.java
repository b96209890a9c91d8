package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A section title of the climate screen (layout climate_header), bound where ClimateBinding
 * includes it.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public HeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        return new HeaderBinding((TextView) rootView);
    }
}
