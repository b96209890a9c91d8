package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.flugwetter.IconColor;

/**
 * Tints a METAR/TAF detail icon in the colour of its status. A report without a status for the
 * icon leaves it untinted.
 */
public final class IconLoader {

    public static void load(IconColor iconColor, ImageView imageView) {
        if (iconColor == null) {
            imageView.clearColorFilter();
            return;
        }
        int colorRes;
        switch (iconColor) {
            case GREEN:
                colorRes = R.color.flugwetter_status_green;
                break;
            case YELLOW:
                colorRes = R.color.flugwetter_status_yellow;
                break;
            case ORANGE:
                colorRes = R.color.flugwetter_status_orange;
                break;
            default:
                colorRes = R.color.flugwetter_status_red;
                break;
        }
        imageView.setColorFilter(imageView.getContext().getColor(colorRes));
    }
}
