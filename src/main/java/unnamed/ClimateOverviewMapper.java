/*
 * Function that takes a ClimateMonitorOverview and returns its temperature; an argument of any
 * other type fails the cast.
 */
package unnamed;

import ch.admin.meteoswiss.net.model.ClimateMonitorOverview;
import kotlin.jvm.functions.Function1;

public final class ClimateOverviewMapper implements Function1 {
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        ClimateMonitorOverview it = (ClimateMonitorOverview) obj;
        return it.getTemperature();
    }
}
