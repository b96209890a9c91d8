package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;

public final class WeekModeClickAction implements BundleProvider2 {
    public final PollenStationFragment viewModel;

    public WeekModeClickAction(PollenStationFragment pollenStationViewModel) {
        this.viewModel = pollenStationViewModel;
    }

    @Override // unnamed.BundleProvider2
    public final Object invoke() {
        // Switches the measurement graph to the week time mode, passing true on to updateGraph.
        this.viewModel.updateGraph(MeasurementGraphTimeMode.WEEK, true);
        return jn8.a;
    }
}
