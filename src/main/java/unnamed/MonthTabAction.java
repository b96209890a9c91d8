package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The second time frame tab of the weather station screen: its graphs in year mode.
 */
public final class MonthTabAction implements Function0<Unit> {
    public final WeatherstationFragment owner;

    public MonthTabAction(WeatherstationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.updateGraphs(MeasurementGraphTimeMode.YEAR, true);
        return Unit.INSTANCE;
    }
}
