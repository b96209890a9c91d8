package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The third time frame tab of the weather station screen: its graphs over the whole measurement
 * period.
 */
public final class YearTabAction implements Function0<Unit> {
    public final int type;
    public final WeatherstationFragment owner;

    public YearTabAction(int type, WeatherstationFragment owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.updateGraphs(MeasurementGraphTimeMode.OVERALL, true);
        return Unit.INSTANCE;
    }
}
