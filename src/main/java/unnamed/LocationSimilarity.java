/*
 * Decides whether two locations are close: under 500 metres apart and, when both or neither have
 * an altitude, less than 150 metres apart in altitude. When only one has an altitude, the altitude
 * test is skipped.
 */
package unnamed;

import android.location.Location;
import kotlin.jvm.functions.Function2;

public final class LocationSimilarity implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Location location = (Location) obj;
        Location location2 = (Location) obj2;
        location.getClass();
        location2.getClass();
        return (location.distanceTo(location2) < 500.0f)
                && ((location.hasAltitude() != location2.hasAltitude())
                || Math.abs(location.getAltitude() - location2.getAltitude()) < 150.0d);
    }
}
