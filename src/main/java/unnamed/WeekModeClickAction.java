/*
 * Click callback that calls updateGraph on the given PollenStationFragment with
 * MeasurementGraphTimeMode.WEEK and true, then returns Unit.
 */
package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekModeClickAction implements Function0<Unit> {
    public final PollenStationFragment viewModel;

    public WeekModeClickAction(PollenStationFragment pollenStationViewModel) {
        this.viewModel = pollenStationViewModel;
    }

    @Override
    public final Unit invoke() {
        this.viewModel.updateGraph(MeasurementGraphTimeMode.WEEK, true);
        return Unit.INSTANCE;
    }
}
