package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.R;

/**
 * Device traits the layouts choose by.
 */
public final class DeviceUtils {

    /** True on a tablet (the bool tablet_device of the sw600dp resources). */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.tablet_device);
    }
}
