/*
 * View binding for one warning row. The constructor resolves each child view once, by id inside
 * the given root, and keeps it in a final field. inflate creates that root and optionally adds it
 * to a parent. getRoot hands the same root back to the ViewBinding machinery.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_local_forecast_warning: one warning of the local forecast. */
public final class WarningItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View colorBar;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView levelText;
    public final TextView validityText;
    public final TextView descriptionText;
    public final LinearLayout linksContainer;
    public final ImageView shareButton;

    /**
     * Each lookup searches only below rootLayout, and a missing id leaves its field null instead
     * of failing here. The first later use of that field then fails.
     */
    public WarningItemBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        // colorBar is typed as a plain View because only its general properties, such as the
        // background, are needed, not a widget type.
        colorBar = rootLayout.findViewById(R.id.colorBar);
        iconView = rootLayout.findViewById(R.id.iconView);
        titleText = rootLayout.findViewById(R.id.titleText);
        levelText = rootLayout.findViewById(R.id.levelText);
        validityText = rootLayout.findViewById(R.id.validityText);
        descriptionText = rootLayout.findViewById(R.id.descriptionText);
        linksContainer = rootLayout.findViewById(R.id.linksContainer);
        shareButton = rootLayout.findViewById(R.id.shareButton);
    }

    /**
     * The view is inflated with attachToParent false so the parent supplies layout params, then
     * added manually when requested. When attaching, parent must be non-null.
     */
    public static WarningItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_local_forecast_warning, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root element must be a LinearLayout, or this cast throws.
        return new WarningItemBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
