package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The first time frame tab of the weather station screen: its graphs in week mode.
 */
public final class LifecycleAction implements Function0<Unit> {
    public final WeatherstationFragment owner;
    public final int type;

    public LifecycleAction(WeatherstationFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.updateGraphs(MeasurementGraphTimeMode.WEEK, true);
        return Unit.INSTANCE;
    }
}
