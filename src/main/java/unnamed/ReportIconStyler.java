/*
 * Styles a report icon view in one call: it sets the icon and background drawables for the type
 * and attribute, picks a tint, and sets equal padding on all four sides, scaled from
 * density-independent units to pixels.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.widget.ImageView;

import ch.admin.meteoswiss.crowdsourcing.model.UserReportType;
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute;

public final class ReportIconStyler {
    public static final void styleIcon(ImageView imageView, UserReportType userReportType, UserReportTypeAttribute userReportTypeAttribute, int i) {
        int i2;
        imageView.setImageResource(ReportIconResources.iconFor(userReportType, userReportTypeAttribute));
        imageView.setBackgroundResource(ReportIconResources.backgroundFor(userReportTypeAttribute));
        // Starts from a default tint. BEWOELKUNG clears the tint, and any other type except
        // SCHNEEDECKE switches to the second tint when its attribute's severity is nonzero.
        Integer valueOf = -16777216;
        if (userReportType == UserReportType.BEWOELKUNG) {
            valueOf = null;
        } else if (userReportType != UserReportType.SCHNEEDECKE && userReportTypeAttribute.getSeverity() != 0) {
            valueOf = -1;
        }
        if (valueOf != null) {
            imageView.setColorFilter(valueOf.intValue());
        } else {
            imageView.setColorFilter((ColorFilter) null);
        }
        // Only BEWOELKUNG and SCHNEEDECKE use the caller's padding value, doubled; every other
        // type uses a fixed 2.
        switch (userReportType) {
            case BEWOELKUNG:
            case SCHNEEDECKE:
                i2 = i * 2;
                break;
            default:
                i2 = 2;
                break;
        }
        // Example: i = 3 at density 2.0 gives 6 * 2.0 = 12 px for SCHNEEDECKE, or 2 * 2.0 = 4 px
        // for other types; the cast truncates any fraction.
        int i3 = (int) (((float) i2) * imageView.getContext().getResources().getDisplayMetrics().density);
        imageView.setPadding(i3, i3, i3, i3);
    }
}
