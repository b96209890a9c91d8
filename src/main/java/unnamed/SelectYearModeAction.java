/*
 * Click action that switches the fragment's measurement graph to yearly mode, passing true as
 * updateGraph's second argument.
 */
package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectYearModeAction implements Function0<Unit> {
   public final PollenStationFragment viewModel;

   public SelectYearModeAction(PollenStationFragment viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      MeasurementGraphTimeMode mode = MeasurementGraphTimeMode.YEAR;
      this.viewModel.updateGraph(mode, true);
      // Returns Unit so it fits Function0<Unit>.
      return Unit.INSTANCE;
   }
}
